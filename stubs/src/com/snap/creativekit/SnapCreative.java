// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit;

import android.content.Context;

import com.snap.creativekit.api.SnapCreativeKitApi;
import com.snap.creativekit.media.SnapMediaFactory;

public final class SnapCreative {
    private SnapCreative() {
    }

    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi(context);
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }
}
