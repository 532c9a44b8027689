/*
 * Keeps remote configuration in a KeyValueStore: three Config kinds (ab, sdk, feature), each with
 * its own etag, plus an AB test map and two non-ASCII lists. Configs are written by saveConfig,
 * which JSON-encodes them, passes the text through stringCodec.encrypt, and stores it with the
 * etag. loadConfig reverses those steps when a config is read. The AB test map and the non-ASCII
 * data are stored as plain JSON. Readers catch errors and return null or empty defaults, and
 * errors are logged only when LogHelper.isDebugEnabled.
 */
package app.remoteconfig

import app.handler.AppUtils.jsonConfig
import app.handler.AppUtils.stringCodec
import app.handler.KeyValueStore
import app.handler.LogHelper
import com.meta.pandora.data.entity.ABTest
import com.meta.pandora.data.entity.Config
import com.meta.pandora.data.entity.NotAsciiEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

class RemoteConfigStore(private val store: KeyValueStore) {
    companion object {
        /**
         * Each Config kind uses a pair of keys, one for its etag and one for its encoded body, and
         * saveConfig writes both.
         */
        private const val KEY_ETAG = "key_etag"

        private const val KEY_CONFIG = "key_config"

        private const val KEY_ETAG_FEATURE = "key_etag_feature"

        private const val KEY_CONFIG_FEATURE = "key_config_feature"

        private const val KEY_ETAG_AB = "key_etag_ab"

        private const val KEY_CONFIG_AB = "key_config_ab"

        private const val KEY_ABTEST_LIST = "key_abtest_list"

        private const val KEY_NOT_ASCII_COMMON_PARAMS = "key_not_ascii_common_params"

        private const val KEY_NOT_ASCII_EVENT = "key_not_ascii_event"
    }

    /**
     * 获取本地存储的abTest etag。
     */
    val abEtag: String get() = store.getString(KEY_ETAG_AB)

    /**
     * 获取本地存储的abTest 配置。
     */
    val abConfig: Config? get() = runCatching { loadConfig(KEY_CONFIG_AB) }.getOrNull()

    /**
     * 获取本地存储的sdk配置 etag。
     */
    val sdkEtag: String get() = store.getString(KEY_ETAG)

    /**
     * 获取本地存储的sdk配置。
     */
    val sdkConfig: Config? get() = runCatching { loadConfig(KEY_CONFIG) }.getOrNull()

    /**
     * 获取本地存储的feature config etag。
     */
    val featureEtag: String get() = store.getString(KEY_ETAG_FEATURE)

    /**
     * 获取本地存储的feature config 配置。
     */
    val featureConfig: Config? get() = runCatching { loadConfig(KEY_CONFIG_FEATURE) }.getOrNull()

    /**
     * The map is decoded again from the store on every access. Malformed JSON is logged and yields
     * an empty map, the same result as an empty stored string, so callers cannot tell a missing
     * list from a corrupt one.
     */
    val abTestList: Map<String, ABTest>
        get() = runCatching {
            val abTestListStr = store.getString(KEY_ABTEST_LIST)
            if (abTestListStr.isEmpty()) mapOf() else jsonConfig.decodeFromString(
                MapSerializer(String.serializer(), ABTest.serializer()),
                abTestListStr
            )
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "get local abtest list error:$it")
            }
        }.getOrDefault(mapOf())

    /**
     * This throws when the stored text cannot be decoded by stringCodec or parsed as a Config. The
     * config getters wrap it in runCatching, so any such failure becomes a null config.
     */
    private fun loadConfig(configKey: String): Config {
        val configTxt = store.getString(configKey)
        val configJson = stringCodec.decrypt(configTxt)
        return jsonConfig.decodeFromString(Config.serializer(), configJson)
    }

    /**
     * Encodes to JSON, passes it through stringCodec and stores it under configKey. Exceptions from
     * encoding or storage propagate to the update methods, which log them and drop them.
     */
    private fun saveConfig(etagKey: String, etag: String, configKey: String, config: Config) {
        val configJson = jsonConfig.encodeToString(Config.serializer(), config)
        val configTxt = stringCodec.encrypt(configJson)
        // The body is stored before its etag, under the same pair of keys that loadConfig and the
        // etag getters read.
        store.putString(configKey, configTxt)
        store.putString(etagKey, etag)
    }

    /**
     * 更新本地存储的ab配置。
     */
    fun updateAbConfig(etag: String, config: Config) {
        // Failures are only logged, so the caller gets no signal that the stored config and etag
        // were not replaced.
        runCatching {
            saveConfig(KEY_ETAG_AB, etag, KEY_CONFIG_AB, config)
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "update local ab config error:$it")
            }
        }
    }

    /**
     * 更新本地存储的sdk配置。
     */
    fun updateSdkConfig(etag: String, config: Config) {
        runCatching {
            saveConfig(KEY_ETAG, etag, KEY_CONFIG, config)
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "update local sdk config error:$it")
            }
        }
    }

    /**
     * 更新本地存储的feature config配置。
     */
    fun updateFeatureConfig(etag: String, config: Config) {
        runCatching {
            saveConfig(KEY_ETAG_FEATURE, etag, KEY_CONFIG_FEATURE, config)
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "update local feature config error:$it")
            }
        }
    }

    fun updateAbTestList(list: Map<String, ABTest>) {
        runCatching {
            // Unlike the Config bodies, the AB test map is stored as plain JSON and does not pass
            // through stringCodec.
            val abTestListStr = jsonConfig.encodeToString(
                MapSerializer(String.serializer(), ABTest.serializer()),
                list
            )
            store.putString(KEY_ABTEST_LIST, abTestListStr)
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.debug(LogHelper.TAG, "update local abtest list:$abTestListStr")
            }
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "update local abtest list error:$it")
            }
        }
    }

    // ********************not ascii*********

    fun getNotAsciiCommonParams(): Set<String> {
        // An empty stored string and a failed decode both yield an empty set.
        return runCatching {
            val notAsciiCommonParamsStr = store.getString(KEY_NOT_ASCII_COMMON_PARAMS)
            if (notAsciiCommonParamsStr.isEmpty()) emptySet() else jsonConfig.decodeFromString(
                SetSerializer(String.serializer()),
                notAsciiCommonParamsStr
            )
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "get local not ascii common params list error:$it")
            }
        }.getOrDefault(emptySet())
    }

    fun getNotAsciiEvents(): Map<String, NotAsciiEvent> {
        // The stored value is a JSON array, and it is turned into a map keyed by event name on
        // every call.
        return runCatching {
            val notAsciiEventsStr = store.getString(KEY_NOT_ASCII_EVENT)
            if (notAsciiEventsStr.isEmpty()) emptyMap() else {
                val list = jsonConfig.decodeFromString(
                    ListSerializer(NotAsciiEvent.serializer()), notAsciiEventsStr
                )
                mutableMapOf<String, NotAsciiEvent>().apply {
                    list.forEach {
                        // With duplicate names, the later entry wins. For example, two events both
                        // named "a" leave one map entry, and that entry is the second event.
                        put(it.name, it)
                    }
                }
            }
        }.onFailure {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.TAG, "get local not ascii events error:$it")
            }
        }.getOrDefault(emptyMap())
    }

    fun updateNotAsciiCommonParams(jsonArray: String): Set<String>? {
        return try {
            // The input is decoded before anything is written, so text that does not parse is
            // never stored, and the previously stored value stays in place. The raw input string
            // is stored as given, not re-encoded.
            val set = jsonConfig.decodeFromString(SetSerializer(String.serializer()), jsonArray)
            store.putString(KEY_NOT_ASCII_COMMON_PARAMS, jsonArray)

            if (LogHelper.isDebugEnabled){
                LogHelper.logger.debug(LogHelper.TAG,"update local not ascii common params success")
            }
            set
        }catch (e:Exception){
            if (LogHelper.isDebugEnabled){
                LogHelper.logger.error(LogHelper.TAG,"update local not ascii common params error:$e")
            }

            // A null result means the input did not parse or the write failed, which lets the
            // caller tell failure apart from a valid empty set.
            null
        }
    }

    fun updateNotAsciiEvents(jsonArray: String): MutableMap<String, NotAsciiEvent>? {
        return try {
            // As with the common params, the decode is a check before the write. Only after a
            // successful store is the list keyed by name, where later duplicate names overwrite
            // earlier ones.
            val list = jsonConfig.decodeFromString(ListSerializer(NotAsciiEvent.serializer()), jsonArray)
            store.putString(KEY_NOT_ASCII_EVENT, jsonArray)

            val map = mutableMapOf<String, NotAsciiEvent>()
            list.forEach {
                map[it.name] = it
            }
            if (LogHelper.isDebugEnabled){
                LogHelper.logger.debug(LogHelper.TAG,"update local not ascii events success")
            }
            map
        } catch (e: Exception){
            if (LogHelper.isDebugEnabled){
                LogHelper.logger.error(LogHelper.TAG,"update local not ascii events error:$e")
            }
            // A null result means either the parse or the store failed, and the stored events were
            // not updated by this call.
            null
        }
    }

}
