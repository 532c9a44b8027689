// Stand-in for the TikTok OpenSDK Share Kit (new API, com.tiktok.open.sdk.share), which no registry
// here serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's
// answer comes back as extras on the Intent that starts the result activity.
package com.tiktok.open.sdk.share;

public enum MediaType {
    IMAGE,
    VIDEO
}
