// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's
// answer comes back as extras on the Intent that starts the result activity.
package com.tiktok.open.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ShareApi {
    static final String KEY_CLIENT_KEY = "_tiktok_share_client_key";
    static final String KEY_CALLER_PACKAGE = "_tiktok_share_caller_package";
    static final String KEY_RESULT_ACTIVITY = "_tiktok_share_result_activity";
    static final String KEY_FORMAT = "_tiktok_share_format";
    static final String KEY_MEDIA_TYPE = "_tiktok_share_media_type";
    static final String KEY_MEDIA_PATHS = "_tiktok_share_media_paths";
    static final String KEY_ERROR_CODE = "_tiktok_share_error_code";
    static final String KEY_ERROR_MSG = "_tiktok_share_error_msg";
    static final String KEY_OPEN_ID = "_tiktok_share_open_id";
    /** The TikTok apps, in the order they are asked, and their share activity. */
    private static final String[] TIKTOK_PACKAGES = {"com.ss.android.ugc.trill", "com.zhiliaoapp.musically"};
    private static final String SHARE_ACTIVITY = "com.ss.android.ugc.aweme.share.SystemShareActivity";

    private final Activity activity;

    public ShareApi(Activity activity) {
        this.activity = activity;
    }

    /** Sends request to the installed TikTok app; false, and nothing sent, when it is incomplete or no TikTok app takes it. */
    public boolean share(ShareRequest request) {
        if (request == null || request.clientKey == null || request.mediaContent == null
                || request.mediaContent.getMediaPaths() == null || request.mediaContent.getMediaPaths().isEmpty()) {
            return false;
        }
        PackageManager pm = activity.getPackageManager();
        for (String pkg : TIKTOK_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Intent intent = new Intent()
                    .setComponent(new ComponentName(pkg, SHARE_ACTIVITY))
                    .putExtra(KEY_CLIENT_KEY, request.clientKey)
                    .putExtra(KEY_CALLER_PACKAGE, request.packageName)
                    .putExtra(KEY_RESULT_ACTIVITY, request.resultActivityFullPath)
                    .putExtra(KEY_FORMAT, String.valueOf(request.shareFormat))
                    .putExtra(KEY_MEDIA_TYPE, String.valueOf(request.mediaContent.getMediaType()))
                    .putStringArrayListExtra(KEY_MEDIA_PATHS, request.mediaContent.getMediaPaths())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /** TikTok's answer carried by intent, or null when it holds none. */
    public ShareResponse parseShareResponse(Intent intent) {
        if (intent == null || !intent.hasExtra(KEY_ERROR_CODE)) {
            return null;
        }
        return new ShareResponse(intent.getIntExtra(KEY_ERROR_CODE, 0), intent.getStringExtra(KEY_ERROR_MSG),
                intent.getStringExtra(KEY_OPEN_ID));
    }
}
