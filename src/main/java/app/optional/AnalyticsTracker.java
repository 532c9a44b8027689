package app.optional;

import com.meta.verse.lib.Callbacks;

import java.util.LinkedHashMap;
import java.util.Map;

import app.context.ContextHolder;

/**
 * Optional features the host hooks into the MW core by key. Each hook is called with its key
 * once the core is initialized (at once if it registers later).
 */
public class AnalyticsTracker {
    private final Map<String, Callbacks.OnInvokeCallBack> hooks = new LinkedHashMap<>();
    private boolean initialized;

    public synchronized void register(String key, Callbacks.OnInvokeCallBack callBack) {
        hooks.put(key, callBack);
        if (initialized) callBack.on(key);
    }

    public synchronized void initialize(ContextHolder holder) {
        initialized = true;
        for (Map.Entry<String, Callbacks.OnInvokeCallBack> hook : hooks.entrySet()) {
            hook.getValue().on(hook.getKey());
        }
    }
}
