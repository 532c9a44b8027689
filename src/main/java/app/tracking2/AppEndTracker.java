/*
 * Composes the payload for an app-end event in two ways: prepare composes, stores and logs it
 * without persisting, while process does the same and also persists it through EventDataBuilder.
 * Both return null when the payload is rejected, leaving the event unstored.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracker.SdkGlobal;
import app.trackevent.ErrorReporter;
import app.trackevent.EventDataBuilder;
import app.trackevent.EventHeaderBuilder;
import util.StringUtils;

public class AppEndTracker extends EventProcessor {

    public static final ApiResponse eventType = ApiResponse.TRACK_EVENT_TYPE_APPLICATION_QUIT;

    public AppEndTracker() {

    }

    /**
     * Overrides the base prepare, which returns the event unchanged, so a caller gets the composed
     * payload without it being persisted.
     */
    @Override
    public TrackEvent prepare(TrackEvent evt) {
        String eventName = "_appEnd";
        evt.setCustomEventName(eventName);
        JSONObject data = composeProperties4(evt);
        if (StringUtils.isEmpty(data)) {
            return null;
        }

        evt.setTrackEventData(data);

        String tag = "SolarEngineSDK.TrackerEventAppEnd";
        String val = evt.getTrackEventData().toString();
        SdkGlobal.getInstance().getNetworkClient()
                    .info(tag, val);

        return evt;

    }

    /**
     * Composes the payload again instead of reusing what prepare stored, so the event does not
     * need to have been prepared first.
     */
    @Override
    public TrackEvent process(TrackEvent evt) {
        String eventName = "_appEnd";
        evt.setCustomEventName(eventName);
        JSONObject data = composeProperties4(evt);
        if (StringUtils.isEmpty(data)) {
            return null;
        }

        evt.setTrackEventData(data);
        EventDataBuilder.persistEvent(evt);

        String tag = "SolarEngineSDK.TrackerEventAppEnd";
        String val = evt.getTrackEventData().toString();
        SdkGlobal.getInstance().getNetworkClient()
                    .info(tag, val);

        return evt;
    }

    /**
     * Uses event type 1 and, unlike the other trackers, takes properties from getEventProperties
     * alone without merging predefined data. Empty properties give an empty "properties" string;
     * JSON errors are reported with code 20001 and yield null.
     */
    private JSONObject composeProperties4(TrackEvent trackEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_type", "event");
            jsonObject.put("_ts", trackEvent.getTrackTime());
            jsonObject.put("_event_id", trackEvent.getUuid());
            jsonObject.put("_event_type", 1);
            EventHeaderBuilder.putHeaders(jsonObject, trackEvent);
            jsonObject.put("_event_name", "_appEnd");

            JSONObject eventProperties = EventDataBuilder.getEventProperties(trackEvent);
            if (StringUtils.isEmpty(eventProperties)) {
                jsonObject.put("properties", "");
                return jsonObject;
            }

            EventDataBuilder.mergeProperties(jsonObject, eventProperties);
            EventDataBuilder.addEventInfo(jsonObject, trackEvent);

            return jsonObject;
        } catch (JSONException exception) {
            ErrorReporter.report(20001, exception.toString(),
                                 trackEvent, "SolarEngineSDK.TrackerEventAppEnd",
                                 "composeProperties()", 0);

            SdkGlobal.getInstance().getNetworkClient().error(exception);
        }
        return null;
    }
}
