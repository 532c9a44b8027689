/*
 * Reports whether given apps can be used on the device, and opens links in other apps. Most checks
 * pass a fixed package name to isAppInstalled. That method asks the package manager for both the
 * package and the application info, and also requires the app to be enabled. canOpenAlipay instead
 * asks whether any activity resolves a custom-scheme view intent. openUrl fires such an intent and
 * reports only whether it could be started.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import app.logging.Logger2

object AppInstallUtils {

    fun canOpenAlipay(context: Context): Boolean {
        val url = "alipays://platformapi/startApp"
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no installed activity handles the scheme, so the
        // result is false rather than an error.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    fun isSnapchatInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.snapchat.android")
    }

    fun isTikTokInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.ss.android.ugc.trill")
    }

    /**
     * True if either package is present and enabled; the second lookup runs only when the first
     * gives false.
     */
    fun isAnyTikTokInstalled(context: Context): Boolean {
        return isTikTokInstalled(context) || isMusicallyInstalled(context)
    }

    fun isMusicallyInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.zhiliaoapp.musically")
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.tencent.mm")
    }

    fun isYouTubeInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.google.android.youtube")
    }

    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        return run {
            var packageInfo: PackageInfo? = null
            var applicationInfo: ApplicationInfo? = null
            // A missing package throws NameNotFoundException, which is logged and swallowed so the
            // method returns false instead of failing.
            try {
                packageInfo = context.packageManager.getPackageInfo(
                    packageName.orEmpty(),
                    0
                )
                applicationInfo = context.packageManager.getApplicationInfo(
                    packageName.orEmpty(),
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Logger2.log(Log.getStackTraceString(e))
                e.printStackTrace()
            }

            val isInstalled = packageInfo != null
            // An installed but disabled app counts as not installed, and a null applicationInfo
            // also gives false.
            val isEnabled = applicationInfo?.enabled == true
            isInstalled && isEnabled
        }
    }

    fun openUrl(
        activity: Activity,
        url: String?
    ): Boolean {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        // Parsing is wrapped so that a null url ends in false instead of throwing.
        val uri = runCatching {
            Uri.parse(url)
        }.getOrNull()
        uri ?: return false
        intent.setData(uri)
        // Returns false when startActivity throws, for example with ActivityNotFoundException when
        // nothing handles the link.
        return runCatching {
            activity.startActivity(intent)
        }.isSuccess
    }
}
