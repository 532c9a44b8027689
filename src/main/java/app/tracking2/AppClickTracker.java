/*
 * Records an app-click event: process names it, composes its JSON payload, then stores, persists
 * and logs it, returning null without persisting when the payload is rejected. The eventType
 * constant is the ad-click type while the name written is _appClick.
 */
package app.tracking2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracker.SdkGlobal;
import app.trackevent.EventDataBuilder;
import app.trackevent.EventHeaderBuilder;
import util.StringUtils;

public final class AppClickTracker extends EventProcessor {

    public static final ApiResponse eventType = ApiResponse.TRACK_EVENT_TYPE_AD_CLICK;

    public AppClickTracker() {
    }

    /**
     * A payload that StringUtils.isEmpty rejects ends processing here with null.
     */
    @Override
    public TrackEvent process(TrackEvent evt) {

        String eventName = "_appClick";
        evt.setCustomEventName(eventName);
        JSONObject data = composeProperties(evt);
        if (StringUtils.isEmpty(data)) {
            return null;
        }

        evt.setTrackEventData(data);
        EventDataBuilder.persistEvent(evt);

        String tag = "SolarEngineSDK.TrackerEventAppClick";
        String val = evt.getTrackEventData().toString();
        SdkGlobal.getInstance().getNetworkClient()
                    .info(tag, val);

        return evt;
    }

    /**
     * Uses event type 3 and the same property merge as the other trackers; an empty merge result
     * gives an empty "properties" string. A JSON failure is only logged, with no error report, and
     * null is returned.
     */
    private JSONObject composeProperties(TrackEvent trackEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_type", "event");
            jsonObject.put("_ts", trackEvent.getTrackTime());
            jsonObject.put("_event_id", trackEvent.getUuid());
            jsonObject.put("_event_type", 3);
            EventHeaderBuilder.putHeaders(jsonObject, trackEvent);
            jsonObject.put("_event_name", "_appClick");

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
        return null;
    }
}
