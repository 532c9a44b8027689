/*
 * Keeps developer-mode settings in one MMKV instance. Typed flags go through MmkvPropertyDelegate,
 * raw keys go through thin wrapper methods, and a few fixed keys live in the companion object.
 * Developer mode counts as on only while the stored status flag is set and its stored deadline has
 * not passed, and setDevOpenStatusAndDeadLine writes both values together. curDevEnvType takes the
 * environment from a stored override first, then from build constants.
 */
package app.cache.local

import app.storage3.BooleanPreference
import app.storage3.MmkvLongProperty
import app.storage3.MmkvOwner
import app.storage3.MmkvPropertyDelegate
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.DevEnvType
import com.tencent.mmkv.MMKV

class DevSettingsStore(
    override val mmkv: MMKV,
) : MmkvOwner {

    var isFirstOpen: Boolean by MmkvPropertyDelegate(
        null,
        BooleanPreference(mmkv, true)
    )

    var isDevOpenStatus: Boolean by MmkvPropertyDelegate(
        "DEV_OPEN_STATUS",
        BooleanPreference(mmkv, false)
    )

    var devOpenStatusDeadLine: Long by MmkvPropertyDelegate("DEV_OPEN_STATUS_TIME", MmkvLongProperty(mmkv, 0L))

    var isNeedPassWordOpenDeveloper: Boolean by MmkvPropertyDelegate(
        null,
        BooleanPreference(mmkv, true)
    )

    /**
     * True only when both stored values agree; a deadline 1 ms in the past makes this false even
     * though the status flag is still set.
     */
    val isDevOpenEvaluate: Boolean get() =
        isDevOpenStatus && devOpenStatusDeadLine >= System.currentTimeMillis()

    /**
     * Falls back in order: the stored override, then an exact match of BuildConfig.ENV_TYPE
     * against an enum name, then the first enum name contained in BuildConfig.ENV_SCOPE, where
     * first throws if no name matches.
     */
    val curDevEnvType: DevEnvType
        get() {
            //MMKV有开发者配置，用开发者配置优先
            val devEnvTypeStr = mmkv.getString(KEY_CUR_DEV_ENV_TYPE, null)
            if (devEnvTypeStr != null
            ) {
                val devET = when (devEnvTypeStr) {
                    "Online" -> DevEnvType.Online
                    "Test" -> DevEnvType.Test
                    "Pre" -> DevEnvType.Pre
                    "Dev" -> DevEnvType.Dev
                    else -> null
                }
                // An unknown stored string is ignored rather than returned, so the build constants
                // decide instead.
                if (devET != null) return devET
            }

            val et = DevEnvType.values().firstOrNull {
                it.name == BuildConfig.ENV_TYPE
            }

            if (et != null) return et

            return DevEnvType.values().first {
                BuildConfig.ENV_SCOPE.contains(it.name)
            }
        }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return mmkv.getString(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        mmkv.putBoolean(key, value)
    }

    fun putString(key: String, value: String?) {
        mmkv.putString(key, value)
    }

    fun setDevOpenStatusAndDeadLine(
        isDevOpenStatus: Boolean,
    ) {
        // Turning the mode off leaves the old deadline in place; isDevOpenEvaluate still reads
        // false because the flag is false.
        this.isDevOpenStatus = isDevOpenStatus
        // 开启后 30 分钟内有效
        if (isDevOpenStatus) this.devOpenStatusDeadLine =
            System.currentTimeMillis() + (1000 * 60 * 30L)
    }

    /**
     * 获取打开活动运营工具开关状态
     */
    fun isOpenShoeEventToggle(): Boolean {
        return mmkv.getBoolean(KEY_OPEN_SHOE_EVENT_TOGGLE,false)
    }

    /**
     * 保存打开活动运营工具开关状态
     */
    fun saveOpenShoeEventToggle(status:Boolean) {
        mmkv.putBoolean(KEY_OPEN_SHOE_EVENT_TOGGLE,status)
    }

    companion object {
        private const val KEY_CUR_DEV_ENV_TYPE = "KEY_CUR_DEV_ENV_TYPE"
        private const val KEY_OPEN_SHOE_EVENT_TOGGLE = "key_open_shoe_event_toggle"
    }
}
