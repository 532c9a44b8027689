package engine;

/** Where an engine is loaded from: the copy inside the app, or the version server. */
public enum SourceType {
    FROM_INNER,
    FROM_REMOTE,
    FROM_REMOTE_FORCE
}
