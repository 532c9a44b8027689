// Stand-in for the TikTok OpenSDK (old API, com.bytedance.sdk.open.tiktok), which no registry here
// serves. A share goes out as an Intent to the installed TikTok app's share activity; TikTok's answer
// comes back as extras on the Intent that starts this app's entry activity.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.impl.TikTokOpenApiImpl;

public final class TikTokOpenApiFactory {
    private static TikTokOpenConfig config;

    private TikTokOpenApiFactory() {
    }

    /** Keeps the config for the APIs made later; false when it has no client key. */
    public static boolean init(TikTokOpenConfig config) {
        if (config == null || config.clientKey == null || config.clientKey.isEmpty()) {
            return false;
        }
        TikTokOpenApiFactory.config = config;
        return true;
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApiImpl(activity, config == null ? null : config.clientKey);
    }
}
