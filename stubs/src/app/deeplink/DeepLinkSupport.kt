// Stand-in for the video compressor SDK (a native transcoder, not served by any registry) that
// DeepLinkBuilder.buildLink drives: compress the video at path into query (the output path) at the
// given size and bit rate. No transcoder runs here, so the output is a plain copy of the source;
// the caller then uploads it as it would a compressed one.
package app.deeplink

import android.content.Context
import java.io.File

class DeepLinkSupport private constructor() {

    fun buildLink(path: String, query: String, deepLinkType: Int, fakeLinkType: Int, flags: Int): String? =
        File(path).copyTo(File(query), overwrite = true).absolutePath

    companion object {
        fun fromContext(context: Context): DeepLinkSupport? = DeepLinkSupport()
    }
}
