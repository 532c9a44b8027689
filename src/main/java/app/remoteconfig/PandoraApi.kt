/*
 * Wraps a set of remote-config, A/B test, feature, event and monitor endpoints as suspend calls
 * that all go through one private post helper. Each public method builds a JSON body and an
 * optional per-URL MonitorListener from the PandoraManager and then calls post. The post helper
 * checks the network, resolves the domain through the PandoraManager, sends the request and
 * reports the result to the listener. Boolean methods return true only for an OK response code, so
 * a skipped or failed request yields false.
 */
package app.remoteconfig

import app.handler.DefaultProvider
import app.handler.HttpClients
import app.handler.HttpResponse
import app.handler.JsonMap
import app.handler.JsonMapPool
import app.handler.LogHelper
import app.handler.EventTracker
import app.handler.headers
import app.ids.EnvConfig
import app.ids.PandoraEnv
import app.ids.PandoraManager
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import monitor.MonitorListener

class PandoraApi(env: EnvConfig, private val appKey: String, private val cache: PandoraManager, private val network: DefaultProvider?) {
    /**
     * Endpoint URLs are fixed here from EnvConfig and the app key; the request domain can still be
     * swapped per call by cache.replaceDomain in post.
     */
    private val logUrl = "${env.logUrl}/$appKey/"
    private val rtEventsUrl = "${env.reportUrl}/$appKey/bG9nX21haW4K"
    private val configUrl = "${env.primaryUrl}/v1/getConfig"
    private val joinUrl = "${env.primaryUrl}/abtest/v4/join"
    private val monitorUrl = "${env.fallbackUrl}/$appKey/bG9nX21vbml0b3IK"
    private val abTestConfigUrl = "${env.primaryUrl}/abtest/v4/getConfig"
    private val featureConfigUrl = "${env.primaryUrl}/feature/v4/getConfig"

    init {
        val map = mapOf("config" to env.primaryUrl, "event" to env.logUrl, "rt-event" to env.reportUrl, "monitor" to env.fallbackUrl)
        LogHelper.d("default domains: $map")
    }

    /**
     * The If-None-Match header is only added for a non-empty eTag, so an empty string sends an
     * unconditional request.
     */
    suspend fun fetchConfig(eTag: String, body: JsonObject) = post(configUrl, body, cache.createMonitorListener(configUrl)) {
        if (eTag.isNotEmpty()) put("If-None-Match", eTag)
    }

    suspend fun fetchAbTestConfig(eTag: String, body: JsonObject) = post(abTestConfigUrl, body, cache.createMonitorListener(abTestConfigUrl)) {
        if (eTag.isNotEmpty()) put("If-None-Match", eTag)
    }

    suspend fun fetchFeatureConfig(eTag: String, body: JsonObject) = post(featureConfigUrl, body, cache.createMonitorListener(featureConfigUrl)) {
        if (eTag.isNotEmpty()) put("If-None-Match", eTag)
    }

    /**
     * A null result from post, meaning offline or an exception, compares unequal to OK, so it
     * gives false.
     */
    suspend fun joinGroup(body: JsonObject) = post(joinUrl, body, cache.createMonitorListener(joinUrl))?.responseCode == HttpResponse.ResponseCode.OK

    suspend fun postEvents(events: Pair<JsonMap, List<JsonMap>>, reportCategory: String?): Boolean {
        // A null or empty reportCategory falls back to the same fixed path segment that
        // rtEventsUrl ends with.
        val url = "$logUrl${if (reportCategory.isNullOrEmpty()) "bG9nX21haW4K" else reportCategory}"
        // This mutates the header map in place by attaching every event object as the "log" array
        // before serialising.
        events.first.data["log"] = JsonArray(events.second.map { JsonObject(it.data) })
        val body = JsonObject(events.first.data)
        val result = post(url, body, cache.createMonitorListener(url), true)?.responseCode == HttpResponse.ResponseCode.OK
        // The pooled maps are recycled only after the request, because the body was built from
        // their data.
        JsonMapPool.recycle(events.first)
        events.second.forEach { JsonMapPool.recycle(it) }
        return result
    }

    suspend fun postRtEvents(events: Pair<JsonMap, List<JsonMap>>): Boolean {
        events.first.data["log"] = JsonArray(events.second.map { JsonObject(it.data) })
        return post(rtEventsUrl, JsonObject(events.first.data), cache.createMonitorListener(rtEventsUrl))?.responseCode == HttpResponse.ResponseCode.OK
    }

    suspend fun postMonitor(body: JsonObject) = post(monitorUrl, body)?.responseCode == HttpResponse.ResponseCode.OK

    private suspend fun post(
        url: String, body: JsonObject, tag: MonitorListener? = null, isLogUrl: Boolean = false, headersBuilder: (EventTracker.() -> Unit)? = null
    ) = if (network == null || !network.isAvailable()) {
        LogHelper.d("no internet, cancel http request")
        null
    } else {
        // The listener is started before domain replacement, so its timing covers the whole
        // request.
        tag?.start()
        val schemeDomainUrl = cache.replaceDomain(url)
        try {
            val response = HttpClients.requestJson(schemeDomainUrl) {
                headers {
                    put("X-MCS-AppKey", appKey)
                    put("pd_country_code", PandoraEnv.getCountryCodeValue())
                    headersBuilder?.invoke(this)
                }
                this.body = body
            }

            tag?.let {
                // The response body is logged only for postEvents calls, which pass isLogUrl as
                // true.
                if (isLogUrl) it.logDebug(response.bodyText)
                it.finish(response.statusCode)
            }
            // On a 5xx status or any exception, the resolved URL is passed to cache.setUserId.
            if (response.statusCode >= 500) cache.setUserId(schemeDomainUrl)
            response
        } catch (e: Exception) {
            tag?.setTag(e::class.simpleName ?: "unknown")
            val errors = e.toString()
            LogHelper.e("$schemeDomainUrl request error:$errors")
            cache.setUserId(schemeDomainUrl)
            null
        }
    }

    companion object {
        val modules = setOf("mw", "ad/ssp", "ad/dsp", "web/view", "mc", "intermodal", "inner/statistics")
    }
}
