// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's
// answer comes back as extras on the Intent that starts the result activity.
package com.tiktok.open.sdk.share;

/** TikTok's answer to a share: error code 0 is success, -2 a cancel by the user. */
public class ShareResponse {
    private final int errorCode;
    private final String errorMsg;
    private final String openId;

    public ShareResponse(int errorCode, String errorMsg, String openId) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.openId = openId;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getOpenId() {
        return openId;
    }
}
