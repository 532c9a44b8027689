// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused and the entry activities hear of an error instead of a result.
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
