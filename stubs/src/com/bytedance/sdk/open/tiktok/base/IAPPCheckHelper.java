// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok.base;

/** An installed TikTok app the SDK can talk to. */
public interface IAPPCheckHelper {
    String getPackageName();

    /** The activity of that app that takes requests. */
    String getRemoteAuthEntryActivity();
}
