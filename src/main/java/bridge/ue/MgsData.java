/*
 * Turns a map that carries "apitype" and "mgsdata" into an object, and builds reply maps that echo
 * the same api type together with a payload string and a "bsuccess" flag. The mgsData string is
 * treated as a JSON object, and readField and optValue parse it again on every call to pull out a
 * single field.
 */
package bridge.ue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.MapUtils;
import util.Attempt;

public class MgsData {
    public String apiType = "";
    public String mgsData = "";

    /**
     * Missing keys become empty strings, so both fields are never null after this.
     */
    public static MgsData fromMap(Map<String, Object> map) {
        MgsData data = new MgsData();
        data.apiType = MapUtils.optString(map, "apitype", "");
        data.mgsData = MapUtils.optString(map, "mgsdata", "");
        return data;
    }

    public static String wrapJson(String key, Object value) throws Throwable {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        return jsonObject.toString();
    }


    @Override
    public String toString() {
        return "MWMGSData{" +
                "apitype='" + apiType + '\'' +
                ", mgsdata='" + mgsData + '\'' +
                '}';
    }


    public Map<String, Object> toFailMap(String resultMgsData) {
        String payload = resultMgsData == null ? "" : resultMgsData;
        return buildMap(payload, false);
    }

    public String getApiType() {
        return apiType;
    }

    /**
     * If readField fails, for example because mgsData is empty or not valid JSON, the defaultValue
     * is returned instead.
     */
    public <T> T optValue(String key, T defaultValue) {
        return Attempt.of(() -> (T) readField(key)).orElse(defaultValue);
    }

    public String getMgsData() {
        return mgsData;
    }

    public final Object readField(String fieldName) throws Throwable {
        // The string is parsed again on each call, and nothing is cached. opt gives null for an
        // absent key, not an exception.
        JSONObject jsonObject = new JSONObject(mgsData);
        return jsonObject.opt(fieldName);
    }

    public Map<String, Object> toSuccessMap(String resultMgsData) {
        String payload = resultMgsData == null ? "" : resultMgsData;
        return buildMap(payload, true);
    }

    /**
     * With key "count" and value 3, the payload is {"count":3}. If wrapping fails, the success map
     * carries an empty payload.
     */
    public Map<String, Object> toSuccessMapWrapped(String key, Object value) {
        String wrapped = Attempt.of(() -> wrapJson(key, value)).orElse("");
        return toSuccessMap(wrapped);
    }

    /**
     * The mgsData parameter hides the field of the same name. The payload is always this argument,
     * while apitype always comes from the instance.
     */
    public final Map<String, Object> buildMap(String mgsData, boolean bsuccess) {
        Map<String, Object> map = new HashMap<>();
        map.put("apitype", apiType);
        map.put("mgsdata", mgsData);
        map.put("bsuccess", bsuccess);
        return map;
    }
}
