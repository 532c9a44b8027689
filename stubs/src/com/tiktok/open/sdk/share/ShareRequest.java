// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's
// answer comes back as extras on the Intent that starts the result activity.
package com.tiktok.open.sdk.share;

import com.tiktok.open.sdk.share.model.MediaContent;

/** A share: the app's client key, the media, the format, and the activity (package and class) that gets the answer. */
public class ShareRequest {
    final String clientKey;
    final MediaContent mediaContent;
    final Format shareFormat;
    final String packageName;
    final String resultActivityFullPath;

    public ShareRequest(String clientKey, MediaContent mediaContent, Format shareFormat, String packageName,
                        String resultActivityFullPath) {
        this.clientKey = clientKey;
        this.mediaContent = mediaContent;
        this.shareFormat = shareFormat;
        this.packageName = packageName;
        this.resultActivityFullPath = resultActivityFullPath;
    }
}
