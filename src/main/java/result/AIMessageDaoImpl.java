package result;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.ResultListener;

/** The listener waiting for each feature a game invoked on the MGS service; the result goes to it once. */
public final class AIMessageDaoImpl {
    private static final Map<String, ResultListener> LISTENERS = new ConcurrentHashMap<>();

    private AIMessageDaoImpl() {
    }

    public static void register(String feature, ResultListener listener) {
        if (feature != null && listener != null) LISTENERS.put(feature, listener);
    }

    public static void onSuccess(String feature, int requestCode, String json) {
        ResultListener listener = LISTENERS.remove(feature);
        if (listener != null) listener.onSuccess(requestCode, json);
    }

    public static void onFailure(String feature, int requestCode, int code, String message) {
        ResultListener listener = LISTENERS.remove(feature);
        if (listener != null) listener.onFail(requestCode, code, message);
    }
}
