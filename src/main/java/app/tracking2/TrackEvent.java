/*
 * Holds one tracked event as a serializable record: type, name, timestamps, unique id, counters
 * and JSON payloads. The full constructors stamp the wall-clock time, the time since boot and a
 * random UUID. They take logCount from DataCollationManager for the event type, except for the
 * cases they list, which get 0. Trackers later replace the name and trackEventData through the
 * setters.
 */
package app.tracking2;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONObject;

import app.tracker.DataCollationManager;
import util.StringUtils;

public final class TrackEvent implements Serializable {

    public ApiResponse trackEventType;
    public String userSetType;
    public String customEventName;
    public long trackTime;
    /**
     * Milliseconds since boot from SystemClock, which keeps counting across wall-clock changes,
     * unlike trackTime.
     */
    public long elapsedRealtime;
    public long duration;
    public String uuid;
    public int deleteCount;
    public int logCount;
    /**
     * Defaults to 0; no constructor sets it.
     */
    public int from = 0;
    public String sessionId;

    public JSONObject trackEventData;
    public JSONObject customData;
    public JSONObject predefinedData;
    public JSONObject userSetProperties;

    public String checkId;

    /**
     * Leaves every field at its default: uuid and names are null, times are 0 and no log count is
     * drawn.
     */
    public TrackEvent() {
    }

    /**
     * Returns null for an empty value and for any object that is not a TrackEvent, since the
     * failed cast is caught.
     */
    public static TrackEvent fromObject(Object value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            return (TrackEvent) value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * logCount is 0 for a custom event named sdkRCRequestCost and for any SDK-record event with a
     * non-empty name; every other event gets the value incrementLogCount returns for its type.
     * Because the name check comes first in each case, a null name always takes the counted path.
     */
    public TrackEvent(ApiResponse trackEventType, String customEventName, JSONObject trackEventData, JSONObject predefinedData, JSONObject customData) {
        this.trackEventType = trackEventType;
        this.customEventName = customEventName;
        this.trackEventData = trackEventData;
        this.customData = customData;
        trackTime = System.currentTimeMillis();
        elapsedRealtime = SystemClock.elapsedRealtime();
        uuid = UUID.randomUUID().toString();
        this.predefinedData = predefinedData;

        if((StringUtils.isNotEmpty(customEventName) && trackEventType == ApiResponse.TRACK_EVENT_TYPE_CUSTOM_EVENT && customEventName.equals("sdkRCRequestCost")) ||
                (StringUtils.isNotEmpty(customEventName) && trackEventType == ApiResponse.TRACK_EVENT_TYPE_SDK_RECORD)){
            logCount = 0;
        }else {
            logCount = DataCollationManager.getInstance().incrementLogCount(trackEventType);
        }

    }

    /**
     * Adds one more uncounted case: an application-quit event with a non-empty name and autoTrack
     * true. The same quit event with autoTrack false goes to incrementLogCount, as in the other
     * constructor.
     */
    public TrackEvent(ApiResponse trackEventType, String customEventName, JSONObject trackEventData, JSONObject predefinedData, JSONObject customData,boolean autoTrack) {
        this.trackEventType = trackEventType;
        this.customEventName = customEventName;
        this.trackEventData = trackEventData;
        this.customData = customData;
        trackTime = System.currentTimeMillis();
        elapsedRealtime = SystemClock.elapsedRealtime();
        uuid = UUID.randomUUID().toString();
        this.predefinedData = predefinedData;

        if((StringUtils.isNotEmpty(customEventName) && trackEventType == ApiResponse.TRACK_EVENT_TYPE_CUSTOM_EVENT && customEventName.equals("sdkRCRequestCost")) ||
                (StringUtils.isNotEmpty(customEventName) && trackEventType == ApiResponse.TRACK_EVENT_TYPE_SDK_RECORD) ||
                (StringUtils.isNotEmpty(customEventName) && trackEventType == ApiResponse.TRACK_EVENT_TYPE_APPLICATION_QUIT && autoTrack)){
            logCount = 0;
        }else {
            logCount = DataCollationManager.getInstance().incrementLogCount(trackEventType);
        }

    }


    public String getCheckId() {
        return checkId;
    }

    /**
     * Includes every JSON payload in full, so the string grows with the event data.
     */
    @Override
    public String toString() {
        return "{" +
                "trackEventType=" + trackEventType +
                ", customEventName='" + customEventName + '\'' +
                ", trackTime=" + trackTime +
                ", elapsedRealtime=" + elapsedRealtime +
                ", duration=" + duration +
                ", uuid='" + uuid + '\'' +
                ", userSetType='" + userSetType + '\'' +
                ", deleteCount=" + deleteCount +
                ", logCount=" + logCount +
                ", from=" + from +
                ", sessionId='" + sessionId + '\'' +
                ", trackEventData=" + trackEventData +
                ", customData=" + customData +
                ", predefinedData=" + predefinedData +
                ", userSetProperties=" + userSetProperties +
                ", checkId='" + checkId + '\'' +
                '}';
    }

    public JSONObject getUserSetProperties() {
        return userSetProperties;
    }

    public ApiResponse getTrackEventType() {
        return trackEventType;
    }


    public String getUserSetType() {
        return userSetType;
    }


    public JSONObject getTrackEventData() {
        return trackEventData;
    }


    public JSONObject getCustomData() {
        return customData;
    }


    public String getCustomEventName() {
        return customEventName;
    }


    public void setCustomEventName(String customEventName) {
        this.customEventName = customEventName;
    }


    public long getTrackTime() {
        return trackTime;
    }


    public void setTrackTime(long trackTime) {
        this.trackTime = trackTime;
    }


    public void setTrackEventType(ApiResponse trackEventType) {
        this.trackEventType = trackEventType;
    }


    public long getDuration() {
        return duration;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }


    public String getUuid() {
        return uuid;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Trackers put the composed payload here, replacing whatever the constructor received.
     */
    public void setTrackEventData(JSONObject trackEventData) {
        this.trackEventData = trackEventData;
    }

    public JSONObject getPredefinedData() {
        return predefinedData;
    }

    public int getLogCount() {
        return logCount;
    }

    public int getFrom() {
        return from;
    }

}
