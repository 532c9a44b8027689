// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.open.tiktok.base.IMediaObject;
import com.bytedance.sdk.open.tiktok.base.ImageObject;
import com.bytedance.sdk.open.tiktok.base.VideoObject;

import java.util.ArrayList;

/** Hands a share request to the TikTok app's request activity. */
public class ShareImpl {
    public static final String KEY_TYPE = "_aweme_open_sdk_params_type";
    public static final String KEY_CLIENT_KEY = "_aweme_open_sdk_params_client_key";
    public static final String KEY_CALLER_PACKAGE = "_aweme_open_sdk_params_caller_package";
    public static final String KEY_CALLER_LOCAL_ENTRY = "_aweme_open_sdk_params_caller_local_entry";
    public static final String KEY_SDK_NAME = "_aweme_open_sdk_params_sdk_name";
    public static final String KEY_SDK_VERSION = "_aweme_open_sdk_params_sdk_version";
    public static final String KEY_IMAGE_PATHS = "_aweme_open_sdk_params_image_paths";
    public static final String KEY_VIDEO_PATHS = "_aweme_open_sdk_params_video_paths";
    public static final String KEY_HASHTAGS = "_aweme_open_sdk_params_hashtags";
    public static final String KEY_ERROR_CODE = "_aweme_open_sdk_params_error_code";
    public static final String KEY_ERROR_MSG = "_aweme_open_sdk_params_error_msg";
    public static final String KEY_OPEN_ID = "_aweme_open_sdk_params_open_id";

    private final Context context;
    private final String clientKey;

    public ShareImpl(Context context, String clientKey) {
        this.context = context;
        this.clientKey = clientKey;
    }

    /**
     * Sends request to remoteRequestEntry (relative to remoteEntry's package) of remotePackage,
     * naming the request's redirect activity (else localEntry) as the activity that gets the answer. False when the app can't take it.
     */
    public boolean send(String localEntry, String remotePackage, String remoteRequestEntry, Share.Request request,
                        String remoteEntry, String sdkName, String sdkVersion) {
        if (request == null || remotePackage == null || remoteEntry == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(remotePackage, remoteEntry + "." + remoteRequestEntry));
        intent.putExtra(KEY_TYPE, request.getType());
        intent.putExtra(KEY_CLIENT_KEY, clientKey);
        intent.putExtra(KEY_CALLER_PACKAGE, context.getPackageName());
        // The request's own answer activity wins; else the SDK's entry under this app's package.
        intent.putExtra(KEY_CALLER_LOCAL_ENTRY, request.redirectActivity != null && !request.redirectActivity.isEmpty()
                ? request.redirectActivity : context.getPackageName() + "." + localEntry);
        intent.putExtra(KEY_SDK_NAME, sdkName);
        intent.putExtra(KEY_SDK_VERSION, sdkVersion);
        IMediaObject media = request.mediaPayload == null ? null : request.mediaPayload.mMediaObject;
        if (media instanceof ImageObject) {
            intent.putStringArrayListExtra(KEY_IMAGE_PATHS, ((ImageObject) media).mImagePaths);
        } else if (media instanceof VideoObject) {
            intent.putStringArrayListExtra(KEY_VIDEO_PATHS, ((VideoObject) media).mVideoPaths);
        }
        if (request.hashtags != null) {
            intent.putStringArrayListExtra(KEY_HASHTAGS, new ArrayList<>(request.hashtags));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
