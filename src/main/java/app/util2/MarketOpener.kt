/*
 * Sends the user to this app's store page from a fragment. It tries a market link tied to the
 * store package first, then a web link, then shows a toast if neither resolves.
 */
package app.util2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.resources.ResourceIds

object MarketOpener {
    fun Fragment.openStore() {
        // Any exception, such as requireContext on a detached fragment, ends in a toast with the
        // error text appended.
        kotlin.runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri =
                Uri.parse("market://details?id=${requireContext().packageName}")
            intent.data = uri
            intent.setPackage("com.android.vending")
            // Resolving first avoids ActivityNotFoundException, and return@runCatching skips the
            // fallbacks.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
                return@runCatching
            }

            val webUri =
                Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
            val webIntent = Intent(Intent.ACTION_VIEW, webUri)
            if (webIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(webIntent)
                return@runCatching
            }
            showToastResId(ResourceIds.store_open_failed)
        }.onFailure {
            showToastText(getString(ResourceIds.store_open_failed) + " " + it)
        }

    }
}
