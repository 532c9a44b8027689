package sdk.analytics;

/**
 * Options base class.
 * Extended by {@link DefaultOptions}.
 */
public class Options {
}
