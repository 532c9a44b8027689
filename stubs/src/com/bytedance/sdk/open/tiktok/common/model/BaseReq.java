// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. It stands in for the TikTok app too, which is not installed here: share requests are
// refused and the entry activities hear of an error instead of a result.
package com.bytedance.sdk.open.tiktok.common.model;

/** A request sent to TikTok. */
public abstract class BaseReq {
    public abstract int getType();
}
