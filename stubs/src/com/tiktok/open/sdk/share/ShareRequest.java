// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused, and no share answer ever comes back.
package com.tiktok.open.sdk.share;

import com.tiktok.open.sdk.share.model.MediaContent;

/** A share: the app's client key, the media, the format, and the activity (package and class) that gets the answer. */
public class ShareRequest {
    private final String clientKey;
    private final MediaContent mediaContent;
    private final Format shareFormat;
    private final String packageName;
    private final String resultActivityFullPath;

    public ShareRequest(String clientKey, MediaContent mediaContent, Format shareFormat, String packageName,
                        String resultActivityFullPath) {
        this.clientKey = clientKey;
        this.mediaContent = mediaContent;
        this.shareFormat = shareFormat;
        this.packageName = packageName;
        this.resultActivityFullPath = resultActivityFullPath;
    }
}
