// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;

public interface TikTokOpenApi {
    /** Whether an installed TikTok app can take share requests. */
    boolean isAppSupportShare();

    /** Whether the installed TikTok app reads media through content:// uris. */
    boolean isShareSupportFileProvider();

    /** Sends request to TikTok; false when it was not sent. */
    boolean share(Share.Request request);

    /** Reads TikTok's answer from intent into handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
