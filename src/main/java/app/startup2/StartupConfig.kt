/*
 * The contract a caller fills in to describe the app, device, user, tokens and build switches that
 * startup reads.
 */
package app.startup2

import android.content.Context
import android.os.Bundle

/**
 * Implementers must supply every member except params, userId, nickname and referrer, which have defaults.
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
    /**
     * These defaults are getters, so an implementer replaces them simply by overriding the
     * property.
     */
    val params: Map<String, Any>
        get() = emptyMap<String, Any>()
    val token: String
    val userId: String
        get() = ""
    val nickname: String
        get() = ""
    val avatarUrl: String
    val country: String
    val deviceScreen: String
    val deviceModel: String

    /**
     * The return type is non-null, so an implementation must return some String for every key,
     * including keys it does not know.
     */
    fun getPreference(key: String): String

    val verseRoomUrl: String
    val buildType: String
    val verseDebugEnabled: Boolean
    val coreHotfixUrl: String
    val extendedToken: String
    val buildConfigClassName: String
    val accessToken: String
    val networkType: String
    val autoStart: Boolean
    val extraConfig: String
    val authToken: String
    val requestHeaders: Map<String, Any>
    val engineVersion: String
    val isTestEnv: Boolean
    val allowDownload: Boolean
    val referrer: String
        get() = ""
}
