/*
 * Records an app-crash event: process sets the name, builds the payload, stores it, persists it
 * and logs it. No path here returns null, so each event passed to process is persisted.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracker.SdkGlobal;
import app.trackevent.EventDataBuilder;
import app.trackevent.EventHeaderBuilder;
import util.StringUtils;

public final class AppCrashTracker extends EventProcessor {
    public static final ApiResponse eventType = ApiResponse.TRACK_EVENT_TYPE_APP_CRASH;

    public AppCrashTracker() {

    }

    /**
     * No empty check precedes persisting, because composeProperties never returns null.
     */
    @Override
    public TrackEvent process(TrackEvent evt) {
        String eventName = "_appCrash";
        evt.setCustomEventName(eventName);
        evt.setTrackEventData(composeProperties(evt));
        EventDataBuilder.persistEvent(evt);

        String tag = "SolarEngineSDK.TrackEventAppCrash";
        String val = evt.getTrackEventData().toString();
        SdkGlobal.getInstance().getNetworkClient()
                    .info(tag, val);

        return evt;
    }

    /**
     * Writes event type 2, the headers and merged properties. On a JSON failure the error is
     * logged and the partly filled object is returned instead of null, so the fields written
     * before the failure are still persisted.
     */
    public final JSONObject composeProperties(TrackEvent trackEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_type", "event");
            jsonObject.put("_ts", trackEvent.getTrackTime());
            jsonObject.put("_event_id", trackEvent.getUuid());
            jsonObject.put("_event_type", 2);
            EventHeaderBuilder.putHeaders(jsonObject, trackEvent);
            jsonObject.put("_event_name", "_appCrash");

            JSONObject eventProperties = EventDataBuilder.getEventProperties(trackEvent);
            eventProperties = EventDataBuilder.buildProperties(eventProperties, trackEvent.getPredefinedData(), false);
            if (StringUtils.isEmpty(eventProperties)) {
                jsonObject.put("properties", "");
                return jsonObject;
            }

            EventDataBuilder.mergeProperties(jsonObject, eventProperties);
            EventDataBuilder.addEventInfo(jsonObject, trackEvent);

            return jsonObject;
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetworkClient()
                    .error(e);
        }
        return jsonObject;
    }

}
