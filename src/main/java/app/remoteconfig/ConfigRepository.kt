/*
 * Fetches three remote configurations (sdk, A/B test and feature) over HTTP using ETag conditional
 * requests, and persists each one through a RemoteConfigStore. Each private getAndUpdate method
 * sends the stored etag, or an empty one when nothing is cached. On NotModified it returns the
 * cached copy, on OK it parses and stores the body, and on any other outcome it returns null. The
 * public entry points wrap these calls in retry loops paced by retryDelay. Only the sdk config is
 * kept in memory, in a volatile field; the getters read that field and fall back to default
 * objects.
 */
package app.remoteconfig

import com.meta.pandora.data.entity.ABStrategy
import com.meta.pandora.data.entity.Config
import com.meta.pandora.data.entity.MonitorStrategy
import com.meta.pandora.data.entity.Result
import com.meta.pandora.data.entity.SendStrategy
import app.handler.HttpResponse
import app.handler.KeyValueStore
import app.handler.LogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonObject
import app.ids.EventReporter
import kotlinx.serialization.json.JsonElement

/**
 * Getters can be called at any time; before updateConfig succeeds they reflect whatever sdk config
 * was restored from storage, or the defaults.
 */
class ConfigRepository constructor(
    private val storage: KeyValueStore,
    private val configApi: PandoraApi,
    private val paramsSource: EventReporter
) {
    /**
     * Holds the etag and last stored body for each of the three configs, backed by the same
     * KeyValueStore that updateConfig writes keep-alive data into.
     */
    private val configCache = RemoteConfigStore(storage)

    /**
     * The defaults are built lazily, once each, and the same instance is returned whenever the
     * config or the matching field is null.
     */
    private val defaultSendStrategy by lazy { SendStrategy() }
    private val defaultAbStrategy by lazy { ABStrategy() }
    private val defaultMonitorStrategy by lazy { MonitorStrategy() }
    private val defaultKindCommonParams by lazy {
        mapOf<String, JsonElement>()
    }

    /**
     * Written by updateConfig and read by the getters from other threads; volatile makes the new
     * reference visible to them. It starts as the persisted sdk config, which may be null.
     */
    @Volatile
    private var config = configCache.sdkConfig

    init {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger()
                .debug(LogHelper.getTag(), "restore local sdk config: $config")
        }
    }

    fun getAbStrategy() = config?.ab_strategy ?: defaultAbStrategy

    fun getKindCommonParams() = config?.kind_common_params ?: defaultKindCommonParams

    fun getMonitorStrategy() = config?.monitor ?: defaultMonitorStrategy

    fun getSendStrategy() = config?.send_strategy ?: defaultSendStrategy

    /**
     * Returns false when there is no config or no list, so no kind counts as black-listed until a
     * config names it.
     */
    fun isBlackKind(kind: String) = config?.black_kind_list?.contains(kind) ?: false

    fun isSpecificKind(kind: String) = config?.specific_kind_list?.contains(kind) ?: false

    /**
     * Callers pass retryCount++, so the first retry uses 0. Retries 1–4 wait 1 s, retries 5–7 wait
     * 3 s, retries 8–11 wait 5 s, retries 12–21 wait 30 s, and every later one waits 60 s.
     */
    private fun retryDelay(count: Int) = when {
        count <= 3 -> 1000L
        count <= 6 -> 3000L
        count <= 10 -> 5000L
        count <= 20 -> 30_000L
        else -> 60_000L
    }

    /**
     * A null result means nothing usable came back, and callers treat it as a signal to retry.
     */
    private suspend fun getAndUpdateAbConfig(params: JsonObject): Config? {
        var etag = configCache.abEtag
        val cachedConfig = configCache.abConfig
        // With no cached body, the etag is dropped so the server must send a full body, because a
        // NotModified reply would leave nothing to return.
        if (cachedConfig == null) {
            etag = ""
        }

        // A null response from the API also yields null, which triggers a retry.
        val response = configApi.fetchAbTestConfig(etag, params) ?: return null

        when (response.responseCode) {
            HttpResponse.ResponseCode.NotModified -> {
                // 返回NotModified,etag与本地必然相同
                // 反之说明服务端异常，只能等待下次更新
                if (cachedConfig == null) {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger().error(
                            LogHelper.getTag(),
                            "illegal ${HttpResponse.ResponseCode.NotModified},etag:$etag"
                        )
                    }
                } else {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger().debug(
                            LogHelper.getTag(),
                            "get remote ab config success,not modified"
                        )
                    }
                }
                // In the illegal case this returns null, so the caller retries instead of using an
                // empty config.
                return cachedConfig
            }
            HttpResponse.ResponseCode.OK -> {
                try {
                    val result = response.parseBody(Result.serializer(Config.serializer()))

                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger()
                            .debug(
                                LogHelper.getTag(),
                                "get remote ab config success,result:${result.data?.abtest_switch_parameter}"
                            )
                    }
                    // A body without data is stored and returned as an empty Config, which counts
                    // as success and stops the retry loop.
                    val config = result.data ?: Config()
                    // A missing etag is stored as an empty string, so the next request will not be
                    // conditional.
                    val etag = response.etag ?: ""
                    configCache.updateAbConfig(etag, config)
                    return config
                } catch (e: Exception) {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger()
                            .error(LogHelper.getTag(), "get remote ab config body error:$e")
                    }
                }
            }
            else -> {
                if (LogHelper.isDebugEnabled()) {
                    LogHelper.getLogger().error(
                        LogHelper.getTag(),
                        "request remote ab config api failure,http code:${response.httpCode}"
                    )
                }
            }
        }
        // Reached after a parse exception or a non-OK, non-NotModified code.
        return null
    }

    /**
     * Same protocol as the A/B fetch, but the cached copy is the in-memory field rather than the
     * store. After construction the two hold the same value.
     */
    private suspend fun getAndUpdateConfig(params: JsonObject): Config? {
        var etag = configCache.sdkEtag
        val cachedConfig = config
        if (cachedConfig == null) {
            etag = ""
        }

        val response = configApi.fetchConfig(etag, params) ?: return null
        when (response.responseCode) {
            HttpResponse.ResponseCode.NotModified -> {
                // 返回NotModified,etag与本地必然相同
                // 反之说明服务端异常，只能等待下次更新
                if (cachedConfig == null) {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger().error(
                            LogHelper.getTag(),
                            "illegal ${HttpResponse.ResponseCode.NotModified},etag:$etag"
                        )
                    }
                } else {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger().debug(
                            LogHelper.getTag(),
                            "get remote sdk config success,not modified"
                        )
                    }
                }
                return cachedConfig
            }
            HttpResponse.ResponseCode.OK -> {
                try {
                    val result = response.parseBody(Result.serializer(Config.serializer()))
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger()
                            .debug(LogHelper.getTag(), "get remote sdk config success,result:$result")
                    }
                    val config = result.data ?: Config()
                    val etag = response.etag ?: ""
                    // Only persists the result; the in-memory field is swapped by updateConfig
                    // after this returns.
                    configCache.updateSdkConfig(etag, config)
                    return config
                } catch (e: Exception) {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger()
                            .error(LogHelper.getTag(), "get remote sdk config body error:$e")
                    }
                }
            }
            else -> {
                if (LogHelper.isDebugEnabled()) {
                    LogHelper.getLogger().error(
                        LogHelper.getTag(),
                        "request remote sdk config api failure,http code:${response.httpCode}"
                    )
                }
            }
        }
        return null
    }

    /**
     * Same protocol as the other fetches, with the etag and body kept in the feature slot of the
     * store.
     */
    private suspend fun getAndUpdateFeatureConfig(params: JsonObject): Config? {
        var etag = configCache.featureEtag
        val cachedConfig = configCache.featureConfig
        if (cachedConfig == null) {
            etag = ""
        }

        val response = configApi.fetchFeatureConfig(etag, params) ?: return null
        when (response.responseCode) {
            HttpResponse.ResponseCode.NotModified -> {
                // 返回NotModified,etag与本地必然相同
                // 反之说明服务端异常，只能等待下次更新
                if (cachedConfig == null) {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger().error(
                            LogHelper.getTag(),
                            "illegal ${HttpResponse.ResponseCode.NotModified},etag:$etag"
                        )
                    }
                } else {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger().debug(
                            LogHelper.getTag(),
                            "get remote feature config success,not modified"
                        )
                    }
                }
                return cachedConfig
            }
            HttpResponse.ResponseCode.OK -> {
                try {
                    val result = response.parseBody(Result.serializer(Config.serializer()))
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger()
                            .debug(
                                LogHelper.getTag(),
                                "get remote feature config success,result:${result.data?.feature_flags}"
                            )
                    }
                    val config = result.data ?: Config()
                    val etag = response.etag ?: ""
                    configCache.updateFeatureConfig(etag, config)
                    return config
                } catch (e: Exception) {
                    if (LogHelper.isDebugEnabled()) {
                        LogHelper.getLogger()
                            .error(LogHelper.getTag(), "get remote feature config body error:$e")
                    }
                }
            }
            else -> {
                if (LogHelper.isDebugEnabled()) {
                    LogHelper.getLogger().error(
                        LogHelper.getTag(),
                        "request remote feature config api failure,http code:${response.httpCode}"
                    )
                }
            }
        }
        return null
    }

    /**
     * A cold, endless flow: each collector starts its own fetch loop with a fresh retry count, and
     * the flow never completes on its own.
     */
    fun updateAbConfigFlow() = flow<Config> {
        var retryCount = 0

        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "get remote ab config")
        }
        var config = getAndUpdateAbConfig(paramsSource.buildCommonParams().toJsonObj())

        while (true) {
            if (config == null) {
                // The wait grows with consecutive failures and is reset once a fetch succeeds.
                delay(retryDelay(retryCount++))
                if (LogHelper.isDebugEnabled()) {
                    LogHelper.getLogger()
                        .debug(LogHelper.getTag(), "retry get remote ab config,count $retryCount")
                }
            } else {
                // Resetting the count means a later failure starts again from the 1 s delay.
                retryCount = 0

                emit(config)
                // The polling interval comes from the sdk config's A/B strategy, not from the A/B
                // config just emitted. So it changes only after updateConfig swaps the field.
                delay(getAbStrategy().get_config_interval)
            }

            config = getAndUpdateAbConfig(paramsSource.buildCommonParams().toJsonObj())
        }
    }

    /**
     * Suspends until a non-null sdk config is obtained; on lasting failure it keeps retrying at 60
     * s and never returns.
     */
    suspend fun updateConfig() {
        var retryCount = 0

        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "get remote sdk config")
        }
        var config = getAndUpdateConfig(paramsSource.buildCommonParams().toJsonObj())

        while (config == null) {
            delay(retryDelay(retryCount++))
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger()
                    .debug(LogHelper.getTag(), "retry get remote sdk config,count $retryCount")
            }

            config = getAndUpdateConfig(paramsSource.buildCommonParams().toJsonObj())
        }
        retryCount = 0

        // The keep-alive duration is written as its own long entry only when both send_strategy
        // and its duration are present. Otherwise the previous stored value stays.
        config.send_strategy?.keep_alive_duration?.also { keep_alive_duration ->
            storage.putLong("key_keep_alive_duration", keep_alive_duration)
        }
        // Assigned last, so getters switch to the new config only after it and its keep-alive
        // value have been persisted.
        this.config = config
    }

    /**
     * Unlike the A/B flow, this one retries until the first success, emits that single config and
     * then completes.
     */
    fun updateFeatureFlagConfigFlow() = flow<Config> {
        var retryCount = 0

        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "get remote feature config")
        }
        var config = getAndUpdateFeatureConfig(paramsSource.buildCommonParams().toJsonObj())

        while (config == null) {
            delay(retryDelay(retryCount++))
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger()
                    .debug(
                        LogHelper.getTag(),
                        "retry get remote feature config,count $retryCount"
                    )
            }

            config = getAndUpdateFeatureConfig(paramsSource.buildCommonParams().toJsonObj())
        }
        retryCount = 0
        // Emits the fetched config, which is a cached copy, a freshly parsed body or an empty
        // Config.
        emit(config)
    }

    companion object {

    }
}
