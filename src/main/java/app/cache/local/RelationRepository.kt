/*
 * Holds engine environment settings in MMKV: hotfix and room URLs, the selected version,
 * environment strings and a debug switch. Both URL defaults come from UrlSelector applied to build
 * config values, so an unwritten key reads as that result.
 */
package app.cache.local

import app.lifecycle2.UrlSelector
import app.storage3.MmkvOwner
import app.storage3.bindPreference
import com.talrotix.gpark.BuildConfig
import com.tencent.mmkv.MMKV

class RelationRepository(private val store: MMKV) : MmkvOwner {
    override val mmkv: MMKV
        get() = store

    private val coreHotfixUrlDelegate = bindPreference(
        name = "key_core_hot_fix_url",
        default = UrlSelector.select(BuildConfig.MW_CORE_URL)
    )

    var coreHotfixUrl by coreHotfixUrlDelegate

    private val verseRoomUrlDelegate = bindPreference(
        name = "key_verse_room_url",
        default = UrlSelector.select(BuildConfig.MW_ROOM_URL)
    )

    var verseRoomUrl by verseRoomUrlDelegate

    var selectVersion by bindPreference("key_select_version", "")

    /**
     * Read and written on MMKV directly; a missing key reads as an empty string.
     */
    var dsVersionEnv: String
        get() = store.getString("key_mw_ds_version_env", "") ?: ""
        set(value) {
            store.putString("key_mw_ds_version_env", value)
        }

    var mwCustomDevelopEnvParams by bindPreference("key_key_mw_custom_env", "")

    /** The engine hotfix version and debug switch the MetaVerse developer page keeps. */
    var hotfixVersion by bindPreference("key_mw_hotfix_version", "")

    var verseDebugEnabled by bindPreference("key_mw_verse_debug", false)

    /**
     * True only on an exact match with this sentinel; the empty default gives false.
     */
    val isUseDefaultVersion: Boolean
        get() = selectVersion == "USE DEFAULT VERSION"

    companion object
}
