/*
 * Caches identity and app values as volatile fields, so a value set on one thread is seen by
 * readers on other threads. Most getters and setters just read or assign one field. getDistinctId
 * reads the cached distinctId but falls back to the persisted "distinct_id" value through
 * EventTracker. getUuid never uses a cached field and reads the persisted "UUID" on every call.
 */
package sdk.analytics;

import android.text.TextUtils;

import common.EventTracker;

/**
 * Abstract base class for profile implementations.
 * Holds cached identity and app values.
 */
public abstract class BaseProfile {

    // --- Volatile cached fields ---

    public volatile String token;
    /**
     * May be null or empty, and getDistinctId then substitutes the persisted value instead.
     */
    public volatile String distinctId;
    public volatile String anonymousId;
    public volatile String deviceModel;
    public volatile String appVersion;
    public volatile String language;
    public volatile String carrier;
    public volatile String appName;
    /**
     * Kept apart from getUuid, which reads storage directly and ignores this field.
     */
    public volatile String storedUuid;
    public volatile int versionCode;
    /**
     * Both flags stay false until a setter turns them on.
     */
    public volatile boolean enabled = false;
    public volatile boolean trackingEnabled = false;

    // --- Getters ---

    public String getToken() {
        return token;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguage() {
        return language;
    }

    // Falls back to the persisted distinct id when none is cached
    public String getDistinctId() {
        // TextUtils.isEmpty treats null and "" alike, so either falls back. When nothing is
        // persisted the result is "" rather than null.
        return TextUtils.isEmpty(distinctId) ?
                EventTracker.getString("distinct_id", "") : distinctId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getStoredUuid() {
        return storedUuid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUuid() {
        // Each call reads storage, so a UUID persisted later is picked up without resetting this
        // object.
        return EventTracker.getString("UUID", "");
    }

    public String getAppName() {
        return appName;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // --- Setters ---

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDistinctId(String distinctId) {
        // Passing null or "" makes getDistinctId fall back to the persisted value again.
        this.distinctId = distinctId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public void setStoredUuid(String uuid) {
        this.storedUuid = uuid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
