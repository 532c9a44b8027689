/*
 * Extends BaseProfile with session, network, event and referrer fields, each exposed through plain
 * getters and setters. Every override only delegates to the superclass. Identity behaviour
 * therefore stays as in BaseProfile, including the distinct-id fallback and the direct UUID lookup
 * from storage.
 */
package sdk.analytics;

/**
 * Concrete user/device profile used by the analytics engine.
 */
public class UserProfile extends BaseProfile {

    /**
     * These fields are not declared volatile, unlike the fields inherited from BaseProfile.
     */
    public int flushInterval;
    public String eventId;
    public int networkType;
    public long timestamp;
    /**
     * Separate from the inherited carrier field, and the two can hold different values.
     */
    public String carrierName;
    public String sessionId;
    public int sessionCount;
    public String referrer;

    /**
     * Delegates unchanged and returns the cached token from the base class.
     */
    @Override
    public String getToken() { return super.getToken(); }

    @Override
    public String getAnonymousId() { return super.getAnonymousId(); }

    /**
     * Still reads the persisted "UUID" on each call, not the cached storedUuid.
     */
    @Override
    public String getUuid() { return super.getUuid(); }

    @Override
    public boolean isTrackingEnabled() { return super.isTrackingEnabled(); }

    @Override
    public boolean isEnabled() { return super.isEnabled(); }

    @Override
    public void setToken(String token) { super.setToken(token); }

    @Override
    public void setAnonymousId(String anonymousId) { super.setAnonymousId(anonymousId); }

    @Override
    public void setTrackingEnabled(boolean enabled) { super.setTrackingEnabled(enabled); }

    @Override
    public void setEnabled(boolean enabled) { super.setEnabled(enabled); }

    // Getters
    public int getFlushInterval() { return flushInterval; }
    public String getEventId() { return eventId; }
    public int getNetworkType() { return networkType; }
    public long getTimestamp() { return timestamp; }
    public String getSessionId() { return sessionId; }
    public int getSessionCount() { return sessionCount; }
    public String getReferrer() { return referrer; }

    // Setters
    public void setFlushInterval(int flushInterval) { this.flushInterval = flushInterval; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public void setNetworkType(int networkType) { this.networkType = networkType; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    /**
     * Writes only carrierName. BaseProfile.setCarrier sets the inherited carrier field instead.
     */
    public void setCarrierName(String carrierName) { this.carrierName = carrierName; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setSessionCount(int sessionCount) { this.sessionCount = sessionCount; }
    public void setReferrer(String referrer) { this.referrer = referrer; }
}
