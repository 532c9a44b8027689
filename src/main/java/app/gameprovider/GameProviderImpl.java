/*
 * Provider-side dispatcher for the calls GameProviderClient sends. call answers a request only
 * when GameProviderHelper accepts the authority, and answers the one known method,
 * game.provider.start.process, with a success Bundle. An unknown authority or method is logged and
 * answered with an error Bundle instead of an exception, so the failure returns to the caller
 * inside the result.
 */
package app.gameprovider;

import android.content.Context;
import android.os.Bundle;

import app.core2.LogUtils;

import provider.GameProviderHelper;
import provider.ProviderResult;

public class GameProviderImpl {
    public static Bundle call(Context context, String authority, String method, String arg, Bundle extras) {
        LogUtils.info("GameProviderImpl", "call", authority, method, arg, extras.size());
        // The authority is checked first, so a bad authority is reported even when the method is
        // also unknown.
        if (GameProviderHelper.isValidAuthority(context, authority)) {
            if ("game.provider.start.process".equals(method)) {
                return startGameProcess();
            } else {
                Throwable error = new IllegalStateException("Unexpected method: " + method);
                LogUtils.info("GameProviderImpl", "exception", authority, method, arg, extras.size(), error);
                return ProviderResult.errorBundle(null, error);
            }
        } else {
            Throwable error = new IllegalStateException("Unexpected authority: " + authority);
            LogUtils.info("GameProviderImpl", "exception", authority, method, arg, extras.size(), error);
            return ProviderResult.errorBundle(null, error);
        }
    }

    public static Bundle startGameProcess() {
        // Only logs and returns an empty success payload; no process is started inside this
        // method.
        LogUtils.info("GameProviderImpl", "startGameProcess");
        return ProviderResult.success(new Bundle());
    }
}
