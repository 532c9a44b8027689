package split;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import app.core2.JsonUtils;

/**
 * How the engine inside the app is split: whether its file is zipped and encrypted, and which
 * zip holds each plugin. Read from the first line of the split info asset.
 */
public class SplitInfo {
    private boolean zipped;
    private boolean encrypted;
    private Map<String, Object> pluginInfo = Collections.emptyMap();

    public static SplitInfo parse(String line) {
        SplitInfo info = new SplitInfo();
        try {
            JSONObject json = new JSONObject(line);
            info.zipped = json.optBoolean("zipped");
            info.encrypted = json.optBoolean("encrypted");
            info.pluginInfo = JsonUtils.toMap(json.optJSONObject("pluginInfo"));
        } catch (Exception ignored) {
        }
        return info;
    }

    public boolean isZipped() {
        return zipped;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public Map<String, Object> getPluginInfo() {
        return pluginInfo;
    }
}
