package sdk.analytics;

/**
 * Empty implementation of {@link BaseHandler}.
 */
public final class NoopHandler extends BaseHandler {
}
