// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.base;

/** The media of a share request. */
public class MediaContent {
    public IMediaObject mMediaObject;

    public MediaContent() {
    }

    public MediaContent(IMediaObject mediaObject) {
        mMediaObject = mediaObject;
    }
}
