package sdk.analytics;

import app.tracker.SdkGlobal;

import util.StringUtils;

import common.Continuation;
import common.EventTracker;

/**
 * Concrete implementation of {@link AbstractIdentity} managing distinct ID,
 * anonymous ID, and account ID fallback logic.
 */
public final class IdentityStore extends AbstractIdentity {

    public String storedId;
    public String anonymousId;
    public String accountId;

    /**
     * Resolves the account ID from memory or persistent storage.
     */
    public String getAccountId() {
        // An empty in-memory id falls back to the persisted "account_id", or "" when none was
        // stored.
        return StringUtils.isEmpty(accountId)
                ? EventTracker.getString("account_id", "")
                : accountId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    /**
     * Distinct ID resolution order:
     * 1. storedId
     * 2. persisted visitor id
     * 3. persisted distinct id
     * 4. id derived from the application context
     * 5. persisted UUID
     */
    public String getDistinctId() {
        // A non-empty storedId wins over every persisted value and is never written back.
        if (StringUtils.isNotEmpty(storedId)) {
            return storedId;
        }

        String id = EventTracker.getString("visitor_id", "");

        if (StringUtils.isEmpty(id)) {
            id = EventTracker.getString("distinct_id");
            if (StringUtils.isEmpty(id)) {
                // Each fallback runs only when every earlier step gave null or empty; the result
                // can still be empty if all fail.
                id = Continuation.encode(SdkGlobal.getInstance().getContext());
                if (StringUtils.isEmpty(id)) {
                    id = EventTracker.getString("UUID");
                }
            }
        }
        return id;
    }
}
