package sdk.analytics;

import org.json.JSONObject;

/**
 * Wrapper class holding an arbitrary JSONObject payload.
 */
public class JsonHolder {
    /**
     * Held by reference; the setter neither copies nor rejects null.
     */
    public JSONObject json;

    public JSONObject getJson() { return json; }
    public void setJson(JSONObject json) { this.json = json; }
}
