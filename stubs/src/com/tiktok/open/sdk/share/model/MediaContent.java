// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused, and no share answer ever comes back.
package com.tiktok.open.sdk.share.model;

import com.tiktok.open.sdk.share.MediaType;

import java.util.ArrayList;

/** The media of a share: all images or all videos, by path or content uri. */
public class MediaContent {
    private final MediaType mediaType;
    private final ArrayList<String> mediaPaths;

    public MediaContent(MediaType mediaType, ArrayList<String> mediaPaths) {
        this.mediaType = mediaType;
        this.mediaPaths = mediaPaths;
    }
}
