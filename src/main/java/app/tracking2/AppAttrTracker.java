/*
 * Builds and records the JSON payload for an app-attribution event: process sets the name,
 * composes the payload with composeProperties3, stores it on the event, persists it and logs it.
 * If StringUtils.isEmpty rejects the payload, process returns null without storing or persisting.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracker.SdkGlobal;
import app.trackevent.ErrorReporter;
import app.trackevent.EventDataBuilder;
import app.trackevent.EventHeaderBuilder;
import util.StringUtils;

public final class AppAttrTracker extends EventProcessor {

    public static final ApiResponse eventType = ApiResponse.TRACK_EVENT_TYPE_APP_ATTR;

    public AppAttrTracker() {

    }

    /**
     * The returned event carries the stored payload; null means the event was neither stored nor
     * persisted.
     */
    @Override
    public TrackEvent process(TrackEvent evt) {
        String eventName = "_appAttr";
        evt.setCustomEventName(eventName);
        JSONObject data = composeProperties3(evt);
        if (StringUtils.isEmpty(data)) {
            return null;
        }

        evt.setTrackEventData(data);
        EventDataBuilder.persistEvent(evt);

        String tag = "SE.TrackerEventAppAttr";
        String val = evt.getTrackEventData().toString();
        SdkGlobal.getInstance().getNetworkClient()
                    .info(tag, val);

        return evt;
    }

    /**
     * Writes event type 3 and the common headers, then merges properties derived from the event
     * and its predefined data; an empty property set leaves "properties" as an empty string and
     * skips addEventInfo.
     */
    private JSONObject composeProperties3(TrackEvent trackEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_type", "event");
            jsonObject.put("_ts", trackEvent.getTrackTime());
            jsonObject.put("_event_id", trackEvent.getUuid());
            jsonObject.put("_event_type", 3);
            EventHeaderBuilder.putHeaders(jsonObject, trackEvent);
            jsonObject.put("_event_name", "_appAttr");

            JSONObject eventProperties = EventDataBuilder.getEventProperties(trackEvent);
            eventProperties = EventDataBuilder.buildProperties(eventProperties, trackEvent.getPredefinedData(), false);
            if (StringUtils.isEmpty(eventProperties)) {
                jsonObject.put("properties", "");
                return jsonObject;
            }

            EventDataBuilder.mergeProperties(jsonObject, eventProperties);
            EventDataBuilder.addEventInfo(jsonObject, trackEvent);

            return jsonObject;
        } catch (JSONException exception) {
            // JSON errors are reported under code 20001 with this class's tag, and null is then
            // returned.
            ErrorReporter.report(20001, exception.toString(),
                                 trackEvent, "SE.TrackerEventAppAttr", "compose" +
                                                                               "Properties()", 0);

            SdkGlobal.getInstance().getNetworkClient().error(exception);
        }
        return null;
    }
}
