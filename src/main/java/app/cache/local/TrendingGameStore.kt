/*
 * Holds one trending insert game as Gson JSON, together with the time it was saved, plus a counter
 * of game detail visits for each package. The saved game is written once:
 * setTrendingInsertGameInfo stores only when nothing is present, so a new game takes effect only
 * after clearTrendingInsertGame removes both keys.
 */
package app.cache.local

import util.StringUtils
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.tencent.mmkv.MMKV

class TrendingGameStore(
    private val mmkv: MMKV,
    private val userStorage: UserStorage,
) {

    fun setTrendingInsertGameInfo(info: ChoiceGameInfo) {
        val oldGameStr = mmkv.getString(KEY_TRENDING_INSERT_GAME_INFO, null)
        if (oldGameStr.isNullOrEmpty()) {
            mmkv.putString(KEY_TRENDING_INSERT_GAME_INFO, app.util2.GsonUtil.getGson().toJson(info))
            mmkv.putLong(KEY_TRENDING_INSERT_GAME_TIME, System.currentTimeMillis())
        }
    }

    fun getTrendingInsertGameTime(): Long = mmkv.getLong(
        KEY_TRENDING_INSERT_GAME_TIME,
        0L
    )

    fun getTrendingInsertGameInfo(): ChoiceGameInfo? {
        val gameStr = mmkv.getString(KEY_TRENDING_INSERT_GAME_INFO, null)
        var info: ChoiceGameInfo? = null
        try {
            // Blank or missing JSON returns null; a parse failure is logged and also returns null.
            if (gameStr != null && !StringUtils.isBlank(gameStr)) {
                info =
                    app.util2.GsonUtil.getGson().fromJson(gameStr, ChoiceGameInfo::class.java)
            }
        } catch (e: Exception) {
            app.logging.Logger2.logException(e)
        }
        return info
    }

    fun clearTrendingInsertGame() {
        // Removes both keys so the saved time never outlives its game.
        mmkv.remove(KEY_TRENDING_INSERT_GAME_INFO)
        mmkv.remove(KEY_TRENDING_INSERT_GAME_TIME)
    }

    fun incrementGameDetailEnterTimes(packageName: String): Long {
        // Read, then write: the first call for a package reads 0, stores 1 and returns 1.
        val times = mmkv.getLong(KEY_ENTERED_GAME_DETAIL_TIMES + packageName, 0L)
        mmkv.putLong(KEY_ENTERED_GAME_DETAIL_TIMES + packageName, times + 1)
        return times + 1
    }

    companion object {
        private const val KEY_ENTERED_GAME_DETAIL_TIMES = "key_entered_game_detail_times_"
        private const val KEY_TRENDING_INSERT_GAME_INFO = "key_trending_insert_game_info_"
        private const val KEY_TRENDING_INSERT_GAME_TIME = "key_trending_insert_game_time_"
    }

}
