/*
 * Static wrappers around the MgsManager singleton that turn its listener callbacks into this
 * package's Callback and OnMGSSDKProxyCallback shapes, logging through LogUtils along the way.
 * initAndLogin calls login only after init reports success, so the caller gets one string result
 * or null. config, registerMgsEvent and feature report back whenever the SDK's listener fires.
 * support and getCurrentEnv call the callback before they return. Nothing is stored here apart
 * from the constants.
 */
package com.meta.verse.bridge.mgs;

import android.content.Context;

import app.core2.LogUtils;
import app.core2.ValidationUtils;

import callback.CallListener;
import callback.MgsConfigListener;
import callback.MgsEventListener;
import callback.ResultListener;

import callback.Callback;

import mgssdk.MgsManager;

public class MGSSDKProxy {
    private static final String TAG = "MGSSDKProxy::";
    /**
     * Passed as the type argument when login invokes "login".
     */
    private static final int MGS_LOGIN_CODE = 0;
    /**
     * Fills the code slot of OnMGSSDKProxyCallback when the SDK supplies no code.
     */
    private static final int MGS_CALL_EMPTY_CODE = -1;

    public static void config(final Context context, final String name, final String value, final OnMGSSDKProxyCallback callback) {
        MgsManager.getInstance().config(context, name, value, new MgsConfigListener() {
            @Override
            public void onMgsConfigResult(String value) {
                // The config listener has no failure path, so success is always reported as true.
                callback.onCall(true, name, MGS_CALL_EMPTY_CODE, value);
            }
        });
    }

    public static void destroy() {
        MgsManager.getInstance().destroy();
    }

    public static void init(final Context context, final String gameId, final String appKey, final String channel, final Callback<Boolean> callback) {
        // MgsManager.init takes channel before gameId, which is the reverse of this method's
        // parameter order.
        MgsManager.getInstance().init(context, channel, gameId, appKey, new CallListener() {
            @Override
            public void onFail(int code, String msg) {
                LogUtils.info(TAG, "init MGS Sdk onFail", code, msg);
                callback.onCall(false);
            }

            @Override
            public void onSuccess() {
                LogUtils.info(TAG, "init MGS Sdk onSuccess");
                callback.onCall(true);
            }
        });
    }

    /**
     * An init failure and a login failure both end in callback.onCall(null), so the caller cannot
     * tell them apart. On success the caller receives the login message string.
     */
    public static void initAndLogin(final Context context, final String gameId, final String appKey, final String channel, final Callback<String> callback) {
        init(context, gameId, appKey, channel, b -> {
            if (b) {
                login(callback);
            } else {
                callback.onCall(null);
            }
        });
    }

    public static void login(final Callback<String> callback) {
        LogUtils.info(TAG, "login MGS Sdk start");
        MgsManager.getInstance().invoke("login", MGS_LOGIN_CODE, "", new ResultListener() {
            @Override
            public void onFail(int code, int resultCode, String msg) {
                LogUtils.info(TAG, "login MGS Sdk onFail", code, msg);
                // resultCode is neither logged nor passed on, so the caller learns of a failure
                // only as null.
                callback.onCall(null);
            }

            @Override
            public void onSuccess(int code, String msg) {
                LogUtils.info(TAG, "login MGS Sdk onSuccess", code, msg);
                // msg is the SDK's success payload and is passed on unchanged.
                callback.onCall(msg);
            }
        });
    }

    public static void registerMgsEvent(final String name, final OnMGSSDKProxyCallback callback) {
        MgsManager.getInstance().registerEvent(name, new MgsEventListener() {
            @Override
            public void onMgsEventHandle(String value) {
                // Every event that fires is reported as a success under the registered name, not a
                // name taken from the SDK.
                callback.onCall(true, name, MGS_CALL_EMPTY_CODE, value);
            }
        });
    }

    public static void reportLog(final String type, final String key, final String value) {
        LogUtils.info(TAG, "ReportLog:", type, key, value);
        MgsManager.getInstance().reportLog(type, key, value);
    }

    public static void getCurrentEnv(Context context,Callback<Integer> callback){
        // The callback runs before this method returns.
        callback.onCall(MgsManager.getInstance().getCurrentEnv(context));
    }


    public static void feature(final String method, final int type, final String value, final OnMGSSDKProxyCallback callback) {
        MgsManager.getInstance().invoke(method, type, value, new ResultListener() {
            @Override
            public void onFail(int errorCode, int resultCode, String msg) {
                // The method name is used as the result name, errorCode fills the code slot, and
                // resultCode is dropped.
                callback.onCall(false, method, errorCode, msg);
            }

            @Override
            public void onSuccess(int code, String msg) {
                callback.onCall(true, method, code, msg);
            }
        });
    }

    public static void support(final String key, final OnMGSSDKProxyCallback callback) {
        // An empty key short-circuits before MgsManager.support is called and reports false. The
        // message is always empty, and the callback runs before this method returns.
        callback.onCall(!ValidationUtils.isEmpty(key) && MgsManager.getInstance().support(key), key, MGS_CALL_EMPTY_CODE, "");
    }
}
