package sdk.analytics;

import org.json.JSONObject;

/**
 * Payload model representing a single analytics event.
 * Contains event name, event properties, and a further JSON payload.
 */
public class EventPayload extends JsonHolder {

    public String eventName;
    public JSONObject properties;

    /**
     * Both JSON objects are kept by reference, so later caller changes show in this event;
     * deviceJson lands in the inherited json field.
     */
    public EventPayload(String eventName, JSONObject props, JSONObject deviceJson) {
        this.eventName = eventName;
        this.properties = props;
        setJson(deviceJson);
    }

    public String getEventName() { return eventName; }
    public JSONObject getProperties() { return properties; }
}
