/*
 * Tracks per-game play time in MMKV, building each key by appending the game id to a prefix.
 * addPlayTime reads the stored total and writes back the sum, so with 30 stored, adding 20 leaves
 * 50.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.bindPreference
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.StartupInfo
import com.tencent.mmkv.MMKV

class QuitStoreHolder(
    private val store: MMKV,
    private val roundStore: AppDataStore,
) : MmkvOwner {
    override val mmkv: MMKV
        get() = store

    var playGameTimes: Int by bindPreference(default = 0)

    fun setRoundPlayTime(gameId: String, playedTime: Long) {
        store.putLong("key_this_round_play_time_$gameId", playedTime)
    }

    fun getRoundPlayTime(gameId: String): Long {
        // Returns 0 for a game with no stored time.
        return store.getLong("key_this_round_play_time_$gameId", 0L)
    }

    fun saveStartupInfo(gameId: String, startupInfo: StartupInfo) {
        store.putString(
            "key_cur_play_game_startup_info_$gameId",
            GsonUtil.getGson().toJson(startupInfo)
        )
    }

    fun addPlayTime(gameId: String, playedTime: Long) {
        // Zero or negative durations are dropped, so this path never lowers the total.
        if (playedTime <= 0) return
        val existingPlayTime = getRoundPlayTime(gameId)
        setRoundPlayTime(gameId, existingPlayTime + playedTime)
    }

    companion object
}
