/*
 * Moves a web view dialog's url and extra between a Bundle and a typed object: toBundle writes
 * both keys, and fromBundle reads them back, using empty strings for keys that are absent.
 */
package app.dialogmanager

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewDialogArgs(
        val url: String = "",
        val extra: String? = ""
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", url)
            putString("extra", extra)
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewDialogArgs {
            bundle.classLoader = WebViewDialogArgs::class.java.classLoader
            val url: String = if (bundle.containsKey("url")) {
                // A url key that is present but null throws here, while a null extra is let
                // through as null.
                bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val extra = if (bundle.containsKey("extra")) {
                bundle.getString("extra")
            } else {
                ""
            }
            return WebViewDialogArgs(url, extra)
        }
    }
}
