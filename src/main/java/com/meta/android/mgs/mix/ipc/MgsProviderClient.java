/*
 * Calls methods on content providers in the host package and reads an environment code from them.
 * Each call first targets an authority built from the host's package name and falls back to a
 * fixed legacy authority only when that call throws. invokeWithCallback adds the caller's package
 * name and the SDK version to the JSON parameters and passes a binder whose onResult reports back
 * to a MgsConfigListener.
 */
package com.meta.android.mgs.mix.ipc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.meta.mgsipclib.IMGSProviderCallback;

import org.json.JSONObject;

import callback.MgsConfigListener;

import common.TextChecks;

import util.MgsSdkLog;
import util.BundleUtils;
import util.HostApp;

public final class MgsProviderClient {

    private static final String TAG = "MgsContentResolver";

    /**
     * Fixed legacy authorities, used only after the call to the authority named from the host
     * package throws.
     */
    public static final Uri INVOKE_URI = Uri.parse("content://com.meta.mgsipchost.provider.CpInvokeProvider");
    public static final Uri ENV_URI = Uri.parse("content://com.meta.mgsipchost.provider.CpEnvProvider");

    public static int getEnvCode(Context context) {
        // 2 is returned when there is no application context or when neither provider returns a
        // bundle.
        int envCode = 2;
        Bundle resultBundle;
        final Context myContext = context.getApplicationContext();
        if (myContext != null) {
            try {
                final Uri uri = Uri.parse(String.format("content://%s.provider.CpEnvProvider", HostApp.packageName()));
                // Only an exception triggers the legacy lookup; a null bundle from this provider
                // leaves the default 2 in place.
                resultBundle = myContext.getContentResolver().call(uri, "getCurrentEnv", null, null);
            } catch (Exception e) {
                MgsSdkLog.logError(TAG, "Couldn't find the provider", e);
                resultBundle = queryLegacyEnv(myContext);
            }
            if (resultBundle != null) {
                // A bundle without currentEnv yields 0, which is Bundle.getInt's default, not 2.
                envCode = resultBundle.getInt("currentEnv");
            }
            MgsSdkLog.logInfo(TAG, "envCode=" + envCode);
        }
        return envCode;
    }

    /**
     * Returns null when the legacy call throws.
     */
    public static Bundle queryLegacyEnv(Context context) {
        Bundle envResult = null;
        try {
            envResult = context.getContentResolver().call(ENV_URI, "getCurrentEnv", null, null);
        } catch (Exception e) {
            MgsSdkLog.logError(TAG, "Couldn't find the legacy provider", e);
        }
        return envResult;
    }

    public static void invokeProvider(final Context context, final String methodName, final String params, Bundle extras) {
        try {
            final Uri uri = Uri.parse(String.format("content://%s.provider.CpInvokeProvider", HostApp.packageName()));
            // The call's return value is discarded, so any answer has to come back through a
            // binder placed in extras.
            context.getContentResolver().call(uri, methodName, params, extras);
        } catch (Exception e) {
            MgsSdkLog.logError(TAG, "Couldn't find the provider", e);
            // If the legacy call also fails, it is logged and rethrown to the caller.
            try {
                context.getContentResolver().call(INVOKE_URI, methodName, params, extras);
            } catch (Exception legacyException) {
                MgsSdkLog.logError(TAG, "Couldn't find the legacy provider", legacyException);
                throw new RuntimeException(legacyException);
            }
        }
    }

    public static void invokeWithCallback(final Context context,
                                          final String methodName,
                                          final String params,
                                          final MgsConfigListener listener) {
        final Context myContext = context.getApplicationContext();
        // Without an application context nothing is sent and the listener is never called.
        if (myContext != null) {
            try {
                final IMGSProviderCallback callbackBinder = new IMGSProviderCallback.Stub() {
                    @Override
                    public void onResult(String returnMethod, String resultString) {
                        MgsSdkLog.logInfo(TAG, String.format("%s callback: %s", returnMethod, resultString));
                        // Results for other method names are logged but not passed on, so each
                        // binder answers only the method it was made for.
                        if (listener != null && returnMethod.equals(methodName)) {
                            listener.onMgsConfigResult(resultString);
                        }
                    }
                };
                // Empty params become an empty object; the put calls then add packageName and
                // sdkVersion, overwriting any keys of the same names the caller sent.
                final JSONObject json = new JSONObject(TextChecks.isEmpty(params) ? "{}" : params);
                json.put("packageName", myContext.getPackageName());
                json.put("sdkVersion", "1.2.8");
                final String jsonParams = json.toString();
                MgsSdkLog.logInfo(TAG, String.format("do method call =%s  params= %s", methodName, jsonParams));
                final Bundle bundle = new Bundle();
                // The binder travels under the key "callback" so the provider can reply through
                // onResult.
                BundleUtils.putBinder(bundle, "callback", callbackBinder.asBinder());
                invokeProvider(myContext, methodName, jsonParams, bundle);
            } catch (Exception e) {
                // Invalid JSON in params, or both provider calls failing, ends here, and the
                // listener gets a fixed result with code -1 instead.
                MgsSdkLog.logError(TAG, "Couldn't find the provider", e);
                if (listener != null) {
                    listener.onMgsConfigResult("{\"code\":-1,\"message\":\"unknown error\",\"jsonData\":\"\"}");
                }
            }
        }
    }
}
