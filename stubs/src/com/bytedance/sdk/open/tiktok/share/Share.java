// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

import java.util.ArrayList;

public final class Share {
    public static final int SHARE_REQUEST = 3;
    public static final int SHARE_RESPONSE = 4;

    private Share() {
    }

    /** How TikTok opens the shared media. */
    public enum Format {
        DEFAULT
    }

    /** A share: media, hashtags, format, and the activity of this app that gets the answer. */
    public static class Request extends BaseReq {
        public MediaContent mediaPayload;
        public Format shareType = Format.DEFAULT;
        public ArrayList<String> hashtags;
        public String redirectActivity;

        @Override
        public int getType() {
            return SHARE_REQUEST;
        }
    }

    public static class Response extends BaseResp {
        public String openId;

        @Override
        public int getType() {
            return SHARE_RESPONSE;
        }
    }
}
