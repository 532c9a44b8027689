/*
 * Turns an A/B-testing shunt event into its JSON payload and records it. process renames the
 * event, composes the payload, stores it on the event, persists it through EventDataBuilder and
 * logs it. When StringUtils.isEmpty rejects the payload, process returns null before storing or
 * persisting anything.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracker.SdkGlobal;
import app.trackevent.ErrorReporter;
import app.trackevent.EventDataBuilder;
import app.trackevent.EventHeaderBuilder;
import util.StringUtils;

public final class AbtestShuntTracker extends EventProcessor {

    public static final ApiResponse eventType = ApiResponse.TRACK_EVENT_TYPE_ABTESTING_SHUNT;

    public AbtestShuntTracker() {

    }

    /**
     * By the time null is returned the event name has already been changed.
     */
    @Override
    public TrackEvent process(TrackEvent evt) {

        String eventName = "_abtesting_shunt";
        evt.setCustomEventName(eventName);
        JSONObject data = composeProperties2(evt);
        if (StringUtils.isEmpty(data)) {
            return null;
        }

        evt.setTrackEventData(data);
        EventDataBuilder.persistEvent(evt);

        String tag = "SolarEngineSDK.TrackerEventAbtestShunt";
        String val = evt.getTrackEventData().toString();
        SdkGlobal.getInstance().getNetworkClient()
                    .info(tag, val);

        return evt;
    }

    /**
     * Writes event type 2 and the common headers, then merges properties built from the event and
     * its predefined data. Empty properties set "properties" to an empty string and skip
     * addEventInfo.
     */
    private JSONObject composeProperties2(TrackEvent trackEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_type", "event");
            jsonObject.put("_ts", trackEvent.getTrackTime());
            jsonObject.put("_event_id", trackEvent.getUuid());
            jsonObject.put("_event_type", 2);
            EventHeaderBuilder.putHeaders(jsonObject, trackEvent);
            jsonObject.put("_event_name", "_abtesting_shunt");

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
            // A JSON failure is reported with code 20001 and logged, and the method falls through
            // to return null.
            ErrorReporter.report(20001, exception.toString(),
                                 trackEvent, "SolarEngineSDK.TrackerEventAbtestShunt",
                                 "composeProperties()", 0);

            SdkGlobal.getInstance().getNetworkClient().error(exception);
        }
        return null;
    }
}
