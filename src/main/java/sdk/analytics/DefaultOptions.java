package sdk.analytics;

/**
 * Empty subclass of {@link Options}.
 */
public class DefaultOptions extends Options {
}
