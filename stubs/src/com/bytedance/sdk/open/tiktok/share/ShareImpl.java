// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused and the entry activities hear of an error instead of a result.
package com.bytedance.sdk.open.tiktok.share;

import android.content.Context;

/** Hands a share request to the TikTok app's request activity. */
public class ShareImpl {
    private final Context context;
    private final String clientKey;

    public ShareImpl(Context context, String clientKey) {
        this.context = context;
        this.clientKey = clientKey;
    }

    /**
     * Sends request to remoteRequestEntry of remotePackage, naming localEntry as the activity that
     * gets the answer. Always false here: no TikTok app is there to take the request.
     */
    public boolean send(String localEntry, String remotePackage, String remoteRequestEntry, Share.Request request,
                        String remoteEntry, String sdkName, String sdkVersion) {
        return false;
    }
}
