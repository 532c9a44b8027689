/*
 * Holds one bridge request, an action name plus a parameter map, parsed from a JSON object with
 * action and params keys.
 */
package bridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.Attempt;
import util.MapUtils;

import app.core2.JsonUtils;

public class BridgeInvoke {

    public String action;
    public Map<String, Object> params;

    /**
     * Throws on malformed JSON; a missing action becomes an empty string, and params is whatever
     * JsonUtils.getMap returns for the params key.
     */
    public static BridgeInvoke parse(String invoke) throws Throwable {
        BridgeInvoke bridgeInvoke = new BridgeInvoke();
        JSONObject invokeJson = new JSONObject(invoke);
        bridgeInvoke.action = invokeJson.optString("action", "");
        bridgeInvoke.params = JsonUtils.getMap(invokeJson, "params");
        return bridgeInvoke;
    }

    /**
     * Never throws: on a parse failure it falls back to a fresh instance whose action and params
     * are both null, which neither QuitHandler nor HostRegisterHandler accepts.
     */
    public static BridgeInvoke parseSafe(String invoke) {
        return Attempt.of(() -> BridgeInvoke.parse(invoke)).orElse(new BridgeInvoke());
    }

    @Override
    public String toString() {
        return "BridgeInvoke{" +
                "action='" + action + '\'' +
                ", params=" + params +
                '}';
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public <T extends Object> T getParam(String key, T defaultValue) {
        return MapUtils.getOrDefault(params, key, defaultValue);
    }

    /**
     * Creates the map lazily, so a request built with the no-arg constructor can still take
     * parameters.
     */
    public void putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
