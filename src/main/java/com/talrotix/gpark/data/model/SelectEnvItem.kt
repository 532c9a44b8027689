/*
 * Builds the developer-menu items that choose which backend or engine environment the app uses,
 * each tied to one MMKV key. A SelectEnvItem pairs a map from environment type to stored string
 * with a callback that runs when the user picks a type. On construction it reads the key and, if
 * nothing is stored yet, seeds it from the map entry for curEnvType. The companion factories
 * differ in the map they build and in how the pick is persisted. Koin must be started before any
 * factory runs, because each one resolves its label through the shared Context.
 */
package com.talrotix.gpark.data.model

import android.content.Context
import storage2.MetaGameHelper
import app.resources.R
import com.talrotix.gpark.BuildConfig
import com.tencent.mmkv.MMKV
import org.koin.core.context.GlobalContext
import app.mw.MwEngineEnvironment

data class SelectEnvItem(
    val name: String,
    val curEnvType: DevEnvType,
    val selectMap: Map<DevEnvType, String>,
    val mmkvKey: String,
    val mmkv: MMKV,
    override val devItemType: DevItemType = DevItemType.Env,
    val onEnvTypeChanged: (DevEnvType) -> Unit
) : DeveloperItem(devItemType) {
    /**
     * Holds whatever is stored under mmkvKey, so a stored value wins over curEnvType; the map
     * entry for curEnvType is used only when the key is empty.
     */
    val curValue: String? // 环境值， String值
    init {
        // Example: nothing stored, curEnvType is Test and the map holds Test to "Test", so "Test"
        // is written and kept. If curEnvType has no entry, for example after filtering, the lookup
        // gives null, which is passed to putString and kept in curValue.
        curValue = mmkv.getString(mmkvKey, null) ?: kotlin.run {
            selectMap[curEnvType].also { mmkv.putString(mmkvKey, it) }
        }
    }

    companion object {

        /**
         * Resolved from the Koin global container on first use and then reused by every factory
         * below.
         */
        val context: Context by lazy {
            GlobalContext.get().get()
        }

        fun GlobalEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): SelectEnvItem {
            // Keeps only entries whose enum name appears in BuildConfig.ENV_SCOPE; if that holds
            // just "Test" and "Online", the item offers those two.
            val selectMap = mapOf(
                DevEnvType.Dev to "Dev",
                DevEnvType.Test to "Test",
                DevEnvType.Pre to "Pre",
                DevEnvType.Online to "Online",
            ).filter { BuildConfig.ENV_SCOPE.contains(it.key.name)  }
            // Unlike the other factories, this one sets devItemType to ChangedGlobalEnv instead of
            // the default Env.
            return SelectEnvItem(
                name = context.getString(R.string.global_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                devItemType = DevItemType.ChangedGlobalEnv,
                onEnvTypeChanged = {
                    mmkv.putString(mmkvKey, selectMap[it])
                }
            )
        }

        /**
         * The caller supplies the map, so the stored strings depend entirely on it.
         */
        fun BaseUrlEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV, selectMap: Map<DevEnvType, String>): SelectEnvItem = SelectEnvItem(
                name = context.getString(R.string.base_url_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                onEnvTypeChanged = { envType ->
                    mmkv.putString(mmkvKey, selectMap[envType])
                }
            )

        /**
         * MW引擎环境切换
         */
        fun MWEngineEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): SelectEnvItem {
            // Stored values are the engine environment names, not the enum names used by the other
            // maps.
            val selectMap = mapOf(
                DevEnvType.Dev to "dev-oversea",
                DevEnvType.Test to "test-oversea",
                DevEnvType.Pre to "pre-oversea",
                DevEnvType.Online to "online-oversea",
            )
            return SelectEnvItem(
                name = context.getString(R.string.mw_engine_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                onEnvTypeChanged = { envType ->
                    MwEngineEnvironment.setEnvironment(selectMap[envType] ?: "online-oversea") {
                        // The key is written only when setEnvironment reports true through its
                        // callback, so a failed switch leaves the stored value as it was.
                        if (it) {
                            mmkv.putString(mmkvKey, selectMap[envType])
                        }
                    }
                }
            )
        }

        fun MGSEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): SelectEnvItem {
            val selectMap = mapOf(
                DevEnvType.Dev to "Dev",
                DevEnvType.Test to "Test",
                DevEnvType.Pre to "Pre",
                DevEnvType.Online to "Online",
            )
            return SelectEnvItem(
                name = context.getString(R.string.mgs_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                onEnvTypeChanged = { envType ->
                    mmkv.putString(mmkvKey, selectMap[envType])
                }
            )
        }

        /**
         * Dev and Test both map to "Test", so a stored "Test" cannot tell those two choices apart.
         */
        fun ModAdDexEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): SelectEnvItem {
            val selectMap = mapOf(
                DevEnvType.Dev to "Test",
                DevEnvType.Test to "Test",
                DevEnvType.Pre to "Pre",
                DevEnvType.Online to "Online",
            )
            return SelectEnvItem(
                name = context.getString(R.string.mod_ad_dex_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                onEnvTypeChanged = { envType ->
                    mmkv.putString(mmkvKey, selectMap[envType])
                }
            )
        }

        fun PandoraEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): DeveloperItem {
            // Keeps only ENV_SCOPE entries that DevEnvType.create turns into a type, and lists
            // each type's value as an option.
            val envList: List<String> = BuildConfig.ENV_SCOPE.mapNotNull { DevEnvType.create(it) }.map { it.value }
            // Returns a SingleSelectConfigItem rather than a SelectEnvItem, and the pick is stored
            // as the chosen string itself.
            return SingleSelectConfigItem(
                context.getString(R.string.pandora_env),
                mmkv.getString(mmkvKey, BuildConfig.PD_ENV_TYPE) ?: "",
                envList,
                4,
                { newKey ->
                    mmkv.putString(mmkvKey, newKey)
                }
            )
        }

        fun MWHotfixUrlEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): SelectEnvItem {
            // One URL per environment in ENV_SCOPE, each built from MW_CORE_URL and the type's
            // value. Entries that create rejects get no option.
            val selectMap = BuildConfig.ENV_SCOPE.mapNotNull { DevEnvType.create(it) }.associateWith {
                MetaGameHelper.buildUrl(BuildConfig.MW_CORE_URL, it.value)
            }
            return SelectEnvItem(
                name = context.getString(R.string.mod_ad_hotfix_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                onEnvTypeChanged = { envType ->
                    mmkv.putString(mmkvKey, selectMap[envType])
                }
            )
        }

        fun MWRoomUrlEnv(curEnvType: DevEnvType, mmkvKey: String, mmkv: MMKV): SelectEnvItem {
            // Same construction as the hotfix map, but built from MW_ROOM_URL.
            val selectMap = BuildConfig.ENV_SCOPE.mapNotNull { DevEnvType.create(it) }.associateWith {
                MetaGameHelper.buildUrl(BuildConfig.MW_ROOM_URL, it.value)
            }
            return SelectEnvItem(
                name = context.getString(R.string.mod_ad_room_env),
                curEnvType = curEnvType,
                selectMap = selectMap,
                mmkvKey = mmkvKey,
                mmkv = mmkv,
                onEnvTypeChanged = { envType ->
                    mmkv.putString(mmkvKey, selectMap[envType])
                }
            )
        }
    }
}
