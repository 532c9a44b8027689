/*
 * Keeps process-wide share state in a singleton: an in-memory sharing flag, a first-launch flag
 * that can be consumed once, and a relay processing timestamp in the data store. handleRelayData
 * runs only while that timestamp is zero or less. It fetches relay data with the web user agent,
 * routes its scheme as a deep link, and sends an analytics event built from the JSON extras. It
 * then stamps the current time, so the check at the top fails while the stored value stays
 * positive.
 */
package com.talrotix.gpark.function.deeplink

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.lifecycle2.ParamsConverter
import app.util2.GsonUtil
import app.util2.WebUtil
import com.talrotix.gpark.data.model.share.RelayData
import app.logging.Logger2
import app.di.ServiceLocator
import app.data.base.ResourceUtils

object ShareActiveHelper {

    /**
     * Resolved through the service locator on first access, not when the object is created.
     */
    val shareService: AppDataStore by lazy {
        provideShareService()
    }

    val relayRepo: GparkApi by lazy {
        provideRelayRepo()
    }

    private var sharing = false

    private var firstLaunch = true

    fun isSharing(): Boolean = sharing

    fun setSharing(value: Boolean) {
        sharing = value
    }

    /**
     * Returns true at most once, and never after clearFirstLaunch has run.
     */
    fun consumeFirstLaunch(): Boolean {
        val result = firstLaunch
        firstLaunch = false
        return result
    }

    fun clearFirstLaunch() {
        firstLaunch = false
    }

    fun isShareCountZero(): Boolean {
        // Zero or less means the relay has not been handled yet, and any timestamp from
        // recordShareTime makes this false.
        return shareService.getMetaAppHelper().shareRelayDataProcessTime <= 0L
    }

    suspend fun handleRelayData(
        activity: Activity,
        fragment: Fragment?,
        container: TabSelector?,
    ): Boolean {
        if (!isShareCountZero()) return false

        // A failed fetch or null data returns false without recording a time, so a later call
        // tries again.
        val relayData = relayRepo.fetchRelayData(WebUtil.getUserAgent())
            .takeIf { ResourceUtils.isSuccess(it) }
            ?.let { ResourceUtils.getData(it) as RelayData? }
            ?: return false

        // A null scheme or any exception from parsing gives a null uri, and the flow still
        // continues to tracking and recording.
        val relayUri = runCatching { relayData.scheme?.let { Uri.parse(it) } }.getOrNull()
        val result = if (relayUri != null) {
            DeepLinkRouter.route(activity, fragment, container, relayUri, "share_data_relay")
        } else {
            LinkResult.Success
        }

        AnalyticsEvents.C_ECHO_TIME.also { event ->
            val params = buildMap<String, Any?> {
                // Null, blank or malformed extras send the event with no params, and a parse
                // failure is only logged.
                val extraMap = relayData.extras?.takeIf { !it.isBlank() }?.let {
                    try {
                        GsonUtil.gson.fromJson(it, Map::class.java)
                    } catch (e: Exception) {
                        Logger2.logError(e)
                        null
                    }
                }
                extraMap?.let { ParamsConverter.convert(it) }?.let { putAll(it) }
            }
            EventTracker.dispatch(event) { putAll(params) }
        }
        // Recorded only after a successful fetch, which marks the relay as handled.
        recordShareTime()

        return true
    }

    fun recordShareTime() {
        shareService.getMetaAppHelper().shareRelayDataProcessTime = System.currentTimeMillis()
    }

    private fun provideShareService(): AppDataStore = ServiceLocator.get().get()

    private fun provideRelayRepo(): GparkApi = ServiceLocator.get().get()
}
