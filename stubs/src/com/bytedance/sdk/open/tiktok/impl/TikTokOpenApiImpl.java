// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.base.IAPPCheckHelper;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.sdk.open.tiktok.share.ShareImpl;

public class TikTokOpenApiImpl implements TikTokOpenApi {
    private static final int TYPE_SHARE = 1;
    private static final String LOCAL_ENTRY = "tiktokapi.TikTokEntryActivity";
    private static final String REMOTE_SHARE_ENTRY = "share.SystemShareActivity";
    /** The TikTok apps, in the order they are asked; both keep their activities under this package. */
    private static final String[] TIKTOK_PACKAGES = {"com.ss.android.ugc.trill", "com.zhiliaoapp.musically"};
    private static final String REMOTE_ENTRY = "com.ss.android.ugc.aweme";

    private final Activity activity;
    private final String clientKey;

    public TikTokOpenApiImpl(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    /** The installed TikTok app that supports calls of the given type, or null when none is installed. */
    private IAPPCheckHelper getSupportApiAppInfo(int type) {
        PackageManager pm = activity.getPackageManager();
        for (final String pkg : TIKTOK_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            return new IAPPCheckHelper() {
                @Override
                public String getPackageName() {
                    return pkg;
                }

                @Override
                public String getRemoteAuthEntryActivity() {
                    return REMOTE_ENTRY;
                }
            };
        }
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
        return new ShareImpl(activity, clientKey).send(LOCAL_ENTRY, app.getPackageName(), REMOTE_SHARE_ENTRY, request,
                app.getRemoteAuthEntryActivity(), "opensdk-oversea-external", "0.2.1.0");
    }

    /** Reads TikTok's share answer from intent's extras; an intent without one is reported as an error. */
    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || intent.getIntExtra(ShareImpl.KEY_TYPE, 0) != Share.SHARE_RESPONSE) {
            if (handler != null) {
                handler.onIntentError(intent);
            }
            return false;
        }
        Share.Response resp = new Share.Response();
        resp.code = intent.getIntExtra(ShareImpl.KEY_ERROR_CODE, 0);
        resp.message = intent.getStringExtra(ShareImpl.KEY_ERROR_MSG);
        resp.openId = intent.getStringExtra(ShareImpl.KEY_OPEN_ID);
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }
}
