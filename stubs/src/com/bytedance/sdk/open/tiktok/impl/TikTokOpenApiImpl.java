// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused and the entry activities hear of an error instead of a result.
package com.bytedance.sdk.open.tiktok.impl;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.base.IAPPCheckHelper;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.sdk.open.tiktok.share.ShareImpl;

public class TikTokOpenApiImpl implements TikTokOpenApi {
    private static final int TYPE_SHARE = 1;
    private static final String LOCAL_ENTRY = "tiktokapi.TikTokEntryActivity";
    private static final String REMOTE_SHARE_ENTRY = "share.SystemShareActivity";

    private final Activity activity;
    private final String clientKey;

    public TikTokOpenApiImpl(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    /** The installed TikTok app that supports calls of the given type; none here. */
    private IAPPCheckHelper getSupportApiAppInfo(int type) {
        return null;
    }

    @Override
    public boolean isAppSupportShare() {
        return getSupportApiAppInfo(TYPE_SHARE) != null;
    }

    @Override
    public boolean isShareSupportFileProvider() {
        return isAppSupportShare();
    }

    @Override
    public boolean share(Share.Request request) {
        IAPPCheckHelper app = getSupportApiAppInfo(TYPE_SHARE);
        if (app == null || request == null) {
            return false;
        }
        String localEntry = request.redirectActivity != null ? request.redirectActivity : LOCAL_ENTRY;
        return new ShareImpl(activity, clientKey).send(localEntry, app.getPackageName(), REMOTE_SHARE_ENTRY, request,
                app.getRemoteAuthEntryActivity(), "opensdk-oversea-external", "0.2.1.0");
    }

    /** No answer from TikTok can arrive here, so every intent is reported as an error. */
    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler != null) {
            handler.onIntentError(intent);
        }
        return false;
    }
}
