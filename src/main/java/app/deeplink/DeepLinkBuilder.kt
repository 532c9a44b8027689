/*
 * Returns the link string from DeepLinkSupport, or null when no support exists for the context or
 * when building throws URISyntaxException, which is printed and not rethrown.
 */
package app.deeplink

import android.content.Context
import java.net.URISyntaxException

object DeepLinkBuilder {

    fun buildLink(
        context: Context,
        path: String,
        query: String,
        deepLinkType: Int,
        fakeLinkType: Int,
        flags: Int,
    ): String? {
        return try {
            DeepLinkSupport.fromContext(context)
                ?.buildLink(path, query, deepLinkType, fakeLinkType, flags)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            null
        }
    }
}
