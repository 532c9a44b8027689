/*
 * Writes messages to Android's log under one fixed tag, but only while the static debugEnabled
 * flag is true.
 */
package app.bridge;

import android.util.Log;

import java.util.Arrays;

public class MwLog {

    public static boolean debugEnabled;

    public static void log(Object... contents) {
        printWithLevel(Log.DEBUG, contents);
    }

    public static void printWithLevel(int logLevel, Object... contents) {
        if (debugEnabled) {
            // Arrays.toString renders log("a", 1) as "[a, 1]".
            Log.println(logLevel, "MWBiz:", Arrays.toString(contents));
        }
    }

    public static void setDebugEnabled(boolean enable) {
        MwLog.debugEnabled = enable;
    }
}
