package util;

import android.util.Log;

/** Log of the MGS SDK inside a game process. */
public final class MgsSdkLog {
    private static final String TAG = "MgsSdk";

    private MgsSdkLog() {
    }

    public static void logInfo(String tag, Object... messages) {
        Log.i(TAG, tag + " " + join(messages));
    }

    public static void logError(String tag, Object... messages) {
        Throwable error = messages.length > 0 && messages[messages.length - 1] instanceof Throwable
                ? (Throwable) messages[messages.length - 1] : null;
        Log.e(TAG, tag + " " + join(messages), error);
    }

    private static String join(Object[] messages) {
        StringBuilder sb = new StringBuilder();
        for (Object m : messages) {
            if (m instanceof Throwable) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(m);
        }
        return sb.toString();
    }
}
