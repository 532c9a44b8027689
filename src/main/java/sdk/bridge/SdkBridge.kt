package sdk.bridge

import android.net.Uri

/**
 * Turns the app's https deep links (https://gpark.fun/?action=...) into the gpark:// form that
 * MainActivity routes; other links are returned as they are.
 */
class SdkBridge {

    fun toMetaUri(uri: Uri): Uri {
        if (uri.scheme != "https" || uri.host != "gpark.fun") return uri
        return uri.buildUpon().scheme("gpark").build()
    }
}
