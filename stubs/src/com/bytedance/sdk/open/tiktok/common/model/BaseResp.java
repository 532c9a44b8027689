// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.common.model;

/** TikTok's answer to a request: code 0 is success, -2 a cancel by the user. */
public abstract class BaseResp {
    public int code;
    public String message;

    public abstract int getType();

    public boolean isSuccess() {
        return code == 0;
    }
}
