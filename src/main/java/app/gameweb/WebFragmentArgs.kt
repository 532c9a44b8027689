/*
 * Carries six navigation arguments for a web screen and converts them to and from a `Bundle`.
 * `fromBundle` requires `url` and `statusBarColor` and uses defaults for the other keys.
 * `toBundle` writes all six keys, so its output read back by `fromBundle` gives an equal object.
 */
package app.gameweb

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val url: String,
    val statusBarColor: String?,
    val title: String?,
    val showTitle: Boolean,
    val showStatusBar: Boolean,
    val extra: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // Sets the class loader on the bundle before any keys are read.
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
            } else {
                title = null
            }
            val url: String
            // A present key holding null is rejected here because `url` is non-nullable.
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val showTitle: Boolean
            // Example: a bundle holding only "url" and "statusBarColor" yields null `title`, true
            // `showTitle`, true `showStatusBar` and null `extra`.
            if (bundle.containsKey("showTitle")) {
                showTitle = bundle.getBoolean("showTitle")
            } else {
                showTitle = true
            }
            val statusBarColor: String?
            if (bundle.containsKey("statusBarColor")) {
                statusBarColor = bundle.getString("statusBarColor")
            } else {
                throw IllegalArgumentException("Required argument \"statusBarColor\" is missing and does not have an android:defaultValue")
            }
            val showStatusBar: Boolean
            if (bundle.containsKey("showStatusBar")) {
                showStatusBar = bundle.getBoolean("showStatusBar")
            } else {
                showStatusBar = true
            }
            val extra: String?
            if (bundle.containsKey("extra")) {
                extra = bundle.getString("extra")
            } else {
                extra = null
            }
            return WebFragmentArgs(
                url = url,
                statusBarColor = statusBarColor,
                title = title,
                showTitle = showTitle,
                showStatusBar = showStatusBar,
                extra = extra,
            )
        }
    }

    /**
     * Null strings are still written under their keys, so `fromBundle` sees `statusBarColor` as
     * present and reads null back instead of throwing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        result.putBoolean("showTitle", this.showTitle)
        result.putString("statusBarColor", this.statusBarColor)
        result.putBoolean("showStatusBar", this.showStatusBar)
        result.putString("extra", this.extra)
        return result
    }
}
