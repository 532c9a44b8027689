// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

/** Told by TikTokOpenApi.handleIntent what an intent from TikTok held. */
public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    /** The intent held no request or answer from TikTok. */
    void onIntentError(Intent intent);
}
