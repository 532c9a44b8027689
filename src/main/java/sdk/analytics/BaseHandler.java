package sdk.analytics;

/**
 * Base type for analytics handlers.
 */
public abstract class BaseHandler {
}
