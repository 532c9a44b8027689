// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused and the entry activities hear of an error instead of a result.
package com.bytedance.sdk.open.tiktok.base;

/** An installed TikTok app the SDK can talk to. */
public interface IAPPCheckHelper {
    String getPackageName();

    /** The activity of that app that takes requests. */
    String getRemoteAuthEntryActivity();
}
