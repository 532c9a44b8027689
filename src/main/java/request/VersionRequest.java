package request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.context.ContextHolder;
import storage.StorageKeys;

/**
 * The MW core's request for engine version info, built from the settings the host started the
 * core with: the version server ("hotfixUrl") and the request headers ("headers").
 */
public class VersionRequest {
    private final ContextHolder context;

    public VersionRequest(ContextHolder context) {
        this.context = context;
    }

    /** The newest engine version for Android: {@code <hotfixUrl>/Android/Version}. */
    public String getUrl() {
        String base = context.getConfig("hotfixUrl", "");
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/Android/Version";
    }

    /** The address of one version, named by its version or ms. */
    public String decode(String ms) {
        return getUrl() + "/" + ms;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        Object value = context.getSettings().get("headers");
        if (value instanceof Map) {
            for (Map.Entry<?, ?> it : ((Map<?, ?>) value).entrySet()) {
                if (it.getKey() != null && it.getValue() != null) {
                    headers.put(it.getKey().toString(), it.getValue().toString());
                }
            }
        }
        return headers;
    }

    /** Where the core keeps its version files. */
    public File getCacheDir() {
        return StorageKeys.getCoreDir(context.getContext());
    }
}
