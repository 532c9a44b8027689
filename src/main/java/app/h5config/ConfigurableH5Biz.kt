/*
 * Holds H5 page configs keyed by code. They are first seeded from the handler set given to init,
 * then replaced by whatever the config loader emits. The isSandbox flag picks either a
 * remote-backed or a local-backed loader. The loader is asked for the handlers' codes, and its
 * flow is collected into configFlow. getPageConfig checks the latest emission first, then the
 * init-time set, and throws when neither has the code.
 */
package app.h5config

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import initconfig.InitConfig
import configsource.CacheFactory
import configsource.ConfigPair
import configsource.LocalConfig
import configsource.RemoteConfig
import configsource.ServerUrls
import configparams.ConfigParams
import pageconfig.H5PageConfig

object ConfigurableH5Biz {

    private val initialized = AtomicBoolean(false)
    private val configCache = MutableStateFlow<Map<Long, H5PageConfig>>(emptyMap())
    private var fallbackConfigs: Map<Long, H5PageConfig> = emptyMap()

    val configFlow: StateFlow<Map<Long, H5PageConfig>> = configCache

    // Loaded configs win over the ones passed in at init time.
    fun getPageConfig(openCode: Long): H5PageConfig =
        configCache.value[openCode] ?: fallbackConfigs[openCode]
        ?: throw IllegalStateException("not found h5 page config for code($openCode)")

    suspend fun init(
        isDebug: Boolean,
        initConfig: InitConfig,
        invokeHandlers: Set<H5PageConfig>,
        isSandbox: Boolean
    ) {
        // Only the first caller runs initInternal. A concurrent second caller returns at once,
        // possibly while configCache is still empty.
        if (initialized.compareAndSet(false, true)) initInternal(isDebug, initConfig, invokeHandlers, isSandbox)
    }

    private suspend fun initInternal(
        isDebug: Boolean,
        initConfig: InitConfig,
        invokeHandlers: Set<H5PageConfig>,
        isSandbox: Boolean
    ) {
        // Seeding before loading lets lookups succeed meanwhile. With duplicate codes, the last
        // handler wins.
        this.fallbackConfigs = invokeHandlers.associateBy { it.code }
        val dispatcher = ConfigPair()
        val configApi = if (isSandbox)
            ServerUrls(initConfig.get(RemoteConfig::class.java), dispatcher)
        else
            CacheFactory(initConfig.get(LocalConfig::class.java), dispatcher)
        val params = invokeHandlers.map { it.code }.toList().let { ConfigParams(it) }
        // Each emission replaces the whole map and drops entries whose isTrue is false, so those
        // codes fall back to init-time configs. collect suspends init until the flow completes.
        configApi.load(isDebug, params).collect { result ->
            configCache.emit(
                result.filter { it.isTrue }.associateBy { it.code }.toMap()
            )
        }
    }
}
