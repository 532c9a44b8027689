package com.evrivel.ue4;

import android.util.Log;

/** Log of the engine's Java side, under one tag per class. */
public class Logger {
    private final String tag;

    public Logger(String group, String name) {
        this.tag = group + "-" + name;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void debug(String subTag, String message) {
        Log.d(tag, subTag + ": " + message);
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
