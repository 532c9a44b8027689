// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused, and no share answer ever comes back.
package com.tiktok.open.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class ShareApi {
    private final Activity activity;

    public ShareApi(Activity activity) {
        this.activity = activity;
    }

    /** Sends request to TikTok; false, and nothing sent, when it is incomplete or no TikTok app takes it (always here). */
    public boolean share(ShareRequest request) {
        return false;
    }

    /** TikTok's answer carried by intent, or null when it holds none (always here: TikTok never answers). */
    public ShareResponse parseShareResponse(Intent intent) {
        return null;
    }
}
