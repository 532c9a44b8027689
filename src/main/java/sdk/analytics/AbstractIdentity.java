package sdk.analytics;

/**
 * Base type for identity holders; see {@link IdentityStore}.
 */
public abstract class AbstractIdentity {
}
