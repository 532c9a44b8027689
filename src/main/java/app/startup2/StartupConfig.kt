package app.startup2

import android.content.Context
import android.os.Bundle

/**
 * Implementers must supply every member except params, userId and nickname, which have defaults.
 */
interface StartupConfig {
    val appVersion: String
    val packageName: String
    val context: Context
    val deviceId: String
    val channel: String
    val language: String
    val extras: Bundle
    val region: String
    val params: Map<String, Any>
        get() = emptyMap<String, Any>()
    val token: String
    val userId: String
        get() = ""
    val nickname: String
        get() = ""
    val avatarUrl: String
    val country: String
    val ageLabel: String
    val deviceModel: String

    fun getPreference(key: String): String

    val osVersion: String
    val buildType: String
    val isDebug: Boolean
    val sessionId: String
    val regionCode: String
    val timeZone: String
    val screenSize: String
    val networkType: String
    val isLoggedIn: Boolean
    val accountId: String
    val authToken: String
    val trackingParams: Map<String, Any>
    val appStore: String
    val isTestMode: Boolean
    val isVipUser: Boolean
    val referrer: String
}
