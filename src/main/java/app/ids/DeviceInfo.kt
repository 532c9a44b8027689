/*
 * Gathers app and device facts. The Build-based fields are read once when an instance is built.
 * The others use Kotlin lazy delegates: each is computed on first access by a private companion
 * reader and then cached for that instance. Most readers get their context or config from
 * PandoraEnv. Most of them catch exceptions and return a fallback ("unknown", 0 or an empty
 * string) instead of throwing.
 */
package app.ids

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.handler.LogHelper
import com.meta.android.crash.NativeHandler
import java.util.Locale
import java.util.TimeZone

class DeviceInfo {
    /**
     * Computed lazily, so a change in PandoraEnv's config after the first read is not picked up by
     * this instance.
     */
    val packageName: String by lazy { readPackageName() }
    val versionName: String? by lazy { readVersionName() }
    val versionCode: Long by lazy { readVersionCode() }
    val osVersion: String = Build.VERSION.RELEASE
    val sdkVersion: Int = Build.VERSION.SDK_INT
    val timeZone: String? by lazy { readTimeZone() }
    val language: String by lazy { readLanguage() }
    val brand: String = Build.BRAND
    val model: String = Build.MODEL
    val screenResolution: String by lazy { readScreenResolution() }
    val countryCode: String? by lazy { readCountryCode() }
    val abi: String? by lazy { readAbi() }

    private companion object {
        /**
         * Any exception from getABI gives "unknown", so callers never get a failure from this
         * field.
         */
        private fun readAbi(): String? = runCatching {
            NativeHandler.getABI()
        }.getOrElse { "unknown" }

        private fun readVersionCode(): Long = runCatching {
            val packageInfo = PandoraEnv.getContext().packageManager.getPackageInfo(PandoraEnv.getContext().packageName, 0)
            val sdkLevel: Int = android.os.Build.VERSION.SDK_INT
            // longVersionCode exists only from API 28. Below that, the int versionCode is widened
            // to Long. Any failure, such as a missing package, yields 0.
            if (sdkLevel < 28) {
                packageInfo.versionCode.toLong()
            } else {
                packageInfo.longVersionCode
            }
        }.getOrElse { 0 }

        private fun readVersionName(): String? = runCatching {
            PandoraEnv.getContext().packageManager.getPackageInfo(PandoraEnv.getContext().packageName, 0).versionName
        }.getOrElse { "unknown" }

        private fun readCountryCode(): String? {
            val countryCode = runCatching {
                // A failed cast, a missing service or any other exception gives an empty string
                // rather than null.
                val tm = PandoraEnv.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm.networkCountryIso
            }.getOrElse { "" }
            // The check runs before the string is built, so the message is not formatted when
            // debug logging is off.
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.debug(LogHelper.tag, "country code:$countryCode")
            }
            return countryCode
        }

        private fun readLanguage(): String {
            val language = Locale.getDefault().language
            // Falls back to "unknown" if the platform ever returns a null language.
            return language ?: "unknown"
        }

        private fun readPackageName(): String {
            val sdkPkgName: String? = PandoraEnv.getConfig().packageName
            // A packageName from the SDK config wins. When it is null or empty, the host context's
            // own package name is used instead.
            return if (sdkPkgName.isNullOrEmpty()) {
                PandoraEnv.getContext().packageName
            } else {
                sdkPkgName
            }
        }

        private fun readScreenResolution(): String {
            val dm = PandoraEnv.getContext().resources.displayMetrics
            // Width comes before height, in pixels. For example, 1080 by 2400 gives "1080x2400".
            return "${dm.widthPixels}x${dm.heightPixels}"
        }

        private fun readTimeZone(): String? = runCatching {
            TimeZone.getDefault().id
        }.getOrElse { "unknown" }
    }
}
