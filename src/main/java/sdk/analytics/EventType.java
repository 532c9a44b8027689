package sdk.analytics;

/**
 * Enum of analytics event categories.
 */
public enum EventType {
    AppInstall,
    AppStart,
    AppEnd,
    /**
     * All is listed alongside the concrete categories, so values() includes it.
     */
    All
}
