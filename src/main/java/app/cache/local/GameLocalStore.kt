package app.cache.local

import app.logging.Logger2 as Logger
import app.storage3.MmkvOwner
import app.storage3.booleanValue
import app.storage3.intValue
import app.storage3.stringValue
import util.StringUtils
import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * The mmkv instance overrides the one MmkvOwner requires, and the per-game methods below read and
 * write it directly with keys they build themselves.
 */
class GameLocalStore(override val mmkv: MMKV) : MmkvOwner {

    var testViewGameId: String by stringValue("key_test_ts_view_game_id_prefix_", "")

    var testPlazaGameId: String by stringValue("key_test_plaza_game_id_prefix_", "")

    var isUnzipPlayerAsset by booleanValue(null, false)

    var debugHideRoleMask by booleanValue("key_test_show_role_mask_prefix_", false)

    var roleGameId by stringValue("key_editor_role_id_remote", "")

    var showUgcGuideTimes: Int by intValue(null, 1)

    var firstLaunchKey by stringValue("key_first_launch_key", "")
    var firstLaunchTime by stringValue("key_first_launch_time", "")

    var lastPlayPlotGameUniqueKey by stringValue("key_plot_unique_key", "")

    /**
     * The key is the fixed prefix followed by gameId, so each game gets its own entry; an empty
     * gameId yields the bare prefix as the key.
     */
    fun putTsGameExpand(gameId: String, expend: String) {
        mmkv.putString("key_ts_game_expand_$gameId", expend)
    }

    fun getTsGameExpand(gameId: String): String {
        // MMKV's getString can return null, so the elvis turns that into an empty string, and a
        // missing entry then reads the same as a stored empty string.
        return mmkv.getString("key_ts_game_expand_$gameId", "") ?: ""
    }

    /* start mw key */
    fun putMwServerType(gameId: String, serverType: String) {
        mmkv.putString("key_mw_mw_server_type_$gameId", serverType)
    }

    fun getMwServerType(gameId: String): String {
        return mmkv.getString("key_mw_mw_server_type_$gameId", "") ?: ""
    }

    /** The start extension the launch hands the game. */
    fun updateGameExtra(gameId: String, extra: String) = putTsGameExpand(gameId, extra)

    /** Forgets what a launch of the game stored (its expand data and server type). */
    fun clearLaunchState(gameId: String) {
        // These two keys must stay identical to the ones built in putTsGameExpand and
        // putMwServerType, or the removal misses the stored values.
        mmkv.removeValuesForKeys(arrayOf("key_ts_game_expand_$gameId", "key_mw_mw_server_type_$gameId"))
    }
    /** The app id the game process last ran (a launch of another one restarts that process). */
    val metaAppId: String get() = mmkv.getString("key_mw_meta_app_id", "") ?: ""

    fun saveAppId(appId: String) {
        mmkv.putString("key_mw_meta_app_id", appId)
    }
    /* end mw key */

    val localGameIdSet: HashSet<String>?
        get() {
            val mmkv = mmkv
            // The set is stored as one JSON array string under a single key; an absent or empty
            // string skips parsing and leaves the result null.
            val game: String = mmkv.getString("key_editor_local_game_id_set", "") ?: ""
            var gameIdSet: HashSet<String>? = null
            try {
                if (!StringUtils.isEmpty(game)) {
                    gameIdSet =
                        GsonUtil.gson.fromJson<HashSet<String>?>(game, object : TypeToken<HashSet<String>>() {
                        }.type)
                }
            } catch (e: Exception) {
                // A parse failure is only logged, so callers get null both when nothing is stored
                // and when the stored text cannot be read.
                Logger.logException(e)
            }
            return gameIdSet
        }

    val ugcGameSet: HashSet<String>?
        get() {
            val mmkv = mmkv
            // Same read path as localGameIdSet; this key is used as it stands, with no id
            // appended.
            val game: String = mmkv.getString("key_ugc_game_set_prefix_", "") ?: ""
            var gameIdSet: HashSet<String>? = null
            try {
                if (!StringUtils.isEmpty(game)) {
                    gameIdSet =
                        GsonUtil.gson.fromJson<HashSet<String>?>(game, object : TypeToken<HashSet<String>>() {
                        }.type)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
            return gameIdSet
        }

    fun addLocalGameId(id: String?) {
        if (id.isNullOrEmpty()) return
        // A null from the getter starts a new set, so the write below replaces whatever text was
        // stored.
        val gameIdSet = localGameIdSet ?: HashSet()
        // HashSet keeps one copy of each id, so re-adding an existing id writes back the same
        // contents.
        gameIdSet += id
        mmkv.putString("key_editor_local_game_id_set", GsonUtil.gson.toJson(gameIdSet))
    }

    fun addUgcGameId(id: String?) {
        if (id.isNullOrEmpty()) return
        val gameIdSet = ugcGameSet ?: HashSet()
        gameIdSet += id
        mmkv.putString("key_ugc_game_set_prefix_", GsonUtil.gson.toJson(gameIdSet))
    }

    fun addLocalGameIds(gameId: List<String>?) {
        // A null or empty list returns before any read or write.
        if (gameId.isNullOrEmpty()) return
        val gameIdSet = localGameIdSet ?: HashSet()
        gameIdSet += gameId
        mmkv.putString("key_editor_local_game_id_set", GsonUtil.gson.toJson(gameIdSet))
    }

    companion object {

    }
}
