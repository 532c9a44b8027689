package app.featureconfig

import app.handler.AppUtils
import app.handler.KeyValueStore
import app.handler.LogHelper
import app.handler.MapCache
import app.remoteconfig.RemoteConfigStore
import com.meta.pandora.data.entity.ABTest
import com.meta.pandora.data.entity.Config
import com.meta.pandora.data.entity.NotAsciiEvent

/**
 * Feature flags live in memory. They are restored from local storage when the object is built and
 * replaced by remote config. The not-ASCII event and parameter lists are tracked only when
 * enabledNotAscii is set.
 */
class FeatureConfigManager(
    kv: KeyValueStore,
    private val enabledNotAscii: Boolean,
) {
    private val localStore = RemoteConfigStore(kv)

    private val featureFlags = MapCache<String, ABTest>()

    private var notAsciiEvents: Map<String, NotAsciiEvent>? = null
    var notAsciiParams: Set<String>? = null
        private set

    init {
        restoreFeatureConfig()
        if (enabledNotAscii) {
            restoreNotAsciiConfig()
        }
    }

    fun updateFeatureConfig(remote: Config) {
        val flags = remote.feature_flags ?: emptyMap()
        // The replace is skipped when the remote map matches the cached content. A null remote map
        // counts as empty and clears every flag.
        if (!featureFlags.contentEquals(flags)) {
            featureFlags.replace(flags)
            if (LogHelper.isDebugEnabled()) {
                LogHelper.debug("update feature config success")
            }
        } else {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.debug("no need to update feature config")
            }
        }

        if (!enabledNotAscii) {
            return
        }
        // Both not-ASCII lists are read from the new flag map even when the flags themselves were
        // unchanged.
        updateNotAsciiEvents(flags[NOT_ASCII_EVENTS_KEY]?.`val`)
        updateNotAsciiCommonParams(flags[NOT_ASCII_COMMON_PARAMS_KEY]?.`val`)
    }

    /**
     * Returns the parsed value and true when the key exists, otherwise the given default and
     * false.
     */
    fun <T> resolveFlag(key: String, default: T): Pair<T, Boolean> {
        val flag = featureFlags[key]
        return if (flag != null) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.debug("found key:$key in feature config: $flag")
            }
            AppUtils.parseValue(key, flag.`val`, default) to true
        } else {
            default to false
        }
    }

    fun getNotAsciiEventParams(eventName: String): Set<String>? {
        return notAsciiEvents?.get(eventName)?.params
    }

    private fun restoreFeatureConfig() {
        val config = localStore.featureConfig
        val flags = config?.feature_flags ?: emptyMap()
        featureFlags.replace(flags)
        if (LogHelper.isDebugEnabled()) {
            LogHelper.debug("restore local feature config:$flags")
        }
    }

    private fun restoreNotAsciiConfig() {
        notAsciiEvents = localStore.getNotAsciiEvents()
        if (LogHelper.isDebugEnabled()) {
            LogHelper.debug("restore local not ascii events:$notAsciiEvents")
        }

        notAsciiParams = localStore.getNotAsciiCommonParams()
        if (LogHelper.isDebugEnabled()) {
            LogHelper.debug("restore local not ascii common params:$notAsciiParams")
        }
    }

    private fun updateNotAsciiCommonParams(remoteVal: String?) {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.debug("remote not ascii common params config:$remoteVal")
        }
        // A null or empty remote value keeps the current set rather than clearing it. The
        // in-memory set changes only when the store returns a non-null result.
        if (remoteVal.isNullOrEmpty()) {
            return
        }
        val updateCache = localStore.updateNotAsciiCommonParams(remoteVal)
        if (updateCache != null) {
            notAsciiParams = updateCache
        }
    }

    private fun updateNotAsciiEvents(remoteVal: String?) {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.debug("remote not ascii event config:$remoteVal")
        }
        // A null or empty remote value keeps the current map. The in-memory map changes only when
        // the store returns a non-null result.
        if (remoteVal.isNullOrEmpty()) {
            return
        }
        val updateCache = localStore.updateNotAsciiEvents(remoteVal)
        if (updateCache != null) {
            notAsciiEvents = updateCache
        }
    }

    companion object {
        private const val NOT_ASCII_EVENTS_KEY = "control_pandora_event_params_banned"
        private const val NOT_ASCII_COMMON_PARAMS_KEY = "control_pandora_common_params_banned"
    }
}
