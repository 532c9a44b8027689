/*
 * Logger2 implementation backed by android.util.Log. The enabled flag gates output. When it is
 * false, the tagged methods drop their messages, but logThrowable and logException still print
 * toString to System.err. When it is true, those two print the stack trace and log under a fixed
 * tag.
 */
package util.log;

import android.text.TextUtils;
import android.util.Log;

public class AndroidLogger implements Logger2 {

    /**
     * Public and mutable, and read on every call, so changing it takes effect on the next log
     * call.
     */
    public boolean enabled;

    public AndroidLogger(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void logErrorWithCause(String tag, String message, Throwable cause) {
        if (enabled) {
            // When enabled, cause must be non-null. Only its toString is appended on a new line,
            // not its stack trace.
            Log.e(tag, message + "\n" + cause.toString());
        }
    }

    @Override
    public void logThrowable(Throwable throwable) {
        if (throwable != null ) {
            // Null throwables and throwables whose toString is empty are skipped entirely,
            // whatever the enabled flag says.
            if(!TextUtils.isEmpty(throwable.toString())){
                if (enabled) {
                    throwable.printStackTrace();
                    Log.e("SolarEngineSDK.Logger", throwable.toString());
                } else {
                    System.err.println(throwable.toString());
                }
            }
        }
    }

    @Override
    public void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    @Override
    public void logException(Exception e) {
        if(e != null){
            // Applies the same null and empty-text filtering as logThrowable.
            if(!TextUtils.isEmpty(e.toString())){
                if (enabled) {
                    e.printStackTrace();
                    Log.e("SolarEngineSDK.Logger", e.toString());
                } else {
                    System.err.println(e.toString());
                }
            }
        }
    }

    @Override
    public void logWarning(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    @Override
    public void logDebug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

}
