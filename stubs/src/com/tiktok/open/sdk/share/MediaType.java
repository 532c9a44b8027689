// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused, and no share answer ever comes back.
package com.tiktok.open.sdk.share;

public enum MediaType {
    IMAGE,
    VIDEO
}
