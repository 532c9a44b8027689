package ipc.util;

import android.util.Log;

/** Log of the IPC library; silent unless enabled (or debug) by the client's options. */
public final class IpcLogger {
    private static volatile boolean enabled;
    private static volatile boolean debug;

    private IpcLogger() {
    }

    public static void setEnabled(boolean on) { enabled = on; }
    public static boolean isEnabled() { return enabled || debug; }
    public static void setDebug(boolean on) { debug = on; }
    public static boolean isDebug() { return debug; }

    public static void log(int level, String tag, String message) {
        if (isEnabled()) Log.println(level, tag, message);
    }

    public static void log(String tag, String message) { log(Log.DEBUG, tag, message); }
    public static void d(String tag, String message) { log(Log.DEBUG, tag, message); }
    public static void i(String tag, String message) { log(Log.INFO, tag, message); }
    public static void w(String tag, String message, Throwable e) { log(Log.WARN, tag, message + '\n' + Log.getStackTraceString(e)); }
    public static void e(String tag, String message, Throwable e) { Log.e(tag, message, e); }
    public static void error(String tag, String message, Throwable e) { e(tag, message, e); }
}
