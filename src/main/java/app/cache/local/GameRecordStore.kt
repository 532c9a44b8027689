/*
 * Persists per-game and app-wide play statistics in MMKV: accumulated play durations, a crash info
 * map, first-open time and day count, launch source beans, launch timestamps and several prompt
 * flags. Most values live in store under a constant prefix plus a package name, user id or date.
 * First-launch and duration-tracked flags go to the separate trackingStore. Counters are
 * read-modify-write: each add method reads the current value, adds a positive amount and writes
 * the sum back, ignoring zero or negative input. Crash info is one JSON map, rewritten in full on
 * each change.
 */
package app.cache.local

import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.GameCrashInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.tencent.mmkv.MMKV
import app.logging.Logger2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * trackingStore holds only the first-launch and play-duration-tracked flags, and getAllKeys does
 * not list its keys.
 */
class GameRecordStore(val store: MMKV, private val trackingStore: MMKV) {

    fun addSingleGamePlayTime(packageName: String, duration: Long) {
        // Zero or negative durations are dropped, so this call never lowers the stored total.
        if (duration > 0) {
            val singleGameTime = getSingleGamePlayTime(packageName) + duration
            store.putLong("${SINGLE_GAME_TIME}$packageName", singleGameTime)
        }
    }

    fun removeGameCrashInfo(packageName: String) {
        // If the stored map is missing or unreadable, this starts from an empty map, so saving
        // replaces any earlier entries.
        val map = getGameCrashData() ?: hashMapOf()
        map.remove(packageName)
        saveGameCrashData(map)
    }

    fun addGameCrashInfo(packageName: String, gameCrashInfo: GameCrashInfo) {
        // Uses the same empty-map fallback as removeGameCrashInfo. An existing entry for the
        // package is overwritten.
        val map = getGameCrashData() ?: hashMapOf()
        map[packageName] = gameCrashInfo
        saveGameCrashData(map)
    }

    fun saveGameCrashData(map: HashMap<String, GameCrashInfo>) {
        store.putString(SP_KEY_GAME_CRASH_DATA, GsonUtil.gson.toJson(map))
    }

    fun getGameCrashData(): HashMap<String, GameCrashInfo>? {
        val map = store.getString(SP_KEY_GAME_CRASH_DATA, null)
        try {
            // Absent or blank data and parse failures all yield null. Only parse errors are
            // logged.
            if (!map.isNullOrBlank()) {
                return GsonUtil.gson.fromJson(
                    map,
                    object :
                        TypeToken<HashMap<String, GameCrashInfo>>() {}.type
                )
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
        return null
    }

    fun getGameCrashInfo(packageName: String): GameCrashInfo? {
        return getGameCrashData()?.get(packageName)
    }


    fun getAllKeys(): Array<String>? {
        // Lists the keys of store only, including every prefixed per-game key.
        return store.allKeys()
    }

    fun getSingleGamePlayTime(packageName: String): Long {
        return store.getLong("${SINGLE_GAME_TIME}$packageName", 0)
    }

    fun addTotalPlayDuration(duration: Long) {
        if (duration > 0) {
            val totalPlayDuration = getTotalPlayDuration() + duration
            store.putLong(KEY_PLAY_TOTAL_DURATION, totalPlayDuration)
        }
    }

    fun getTotalPlayDuration(): Long {
        return store.getLong(KEY_PLAY_TOTAL_DURATION, 0)
    }

    fun clearPlayDuration() {
        store.remove(KEY_PLAY_TOTAL_DURATION)
    }

    // 首次打开应用时，写入打开应用时间
    fun setFirstOpenAppTime(time: Long = System.currentTimeMillis()): Boolean {
        // -1 marks absence. The time is written only when no record exists, so the first
        // successful call fixes it and later calls return false.
        return if (getFirstOpenAppTime(-1) == -1L) {
            store.putLong(KEY_FIRST_OPEN_APP_TIME, time)
            Logger2.info("Set first open app time success.")
            true
        } else {
            Logger2.info("Set first open app time failed,Already exists record.")
            false
        }
    }

    // 返回首次打开应用的时间，没有记录时返回默认值
    fun getFirstOpenAppTime(default: Long = System.currentTimeMillis()): Long {
        // With the default argument, an absent record reads as now, which makes getDayCount return
        // 1.
        return store.getLong(KEY_FIRST_OPEN_APP_TIME, default)
    }

    // 现在的时间-首次打开应用的时间,精确到天,从1开始
    fun getDayCount(): Long {
        // Both instants are truncated to local midnight: hour, minute and second are set to 0,
        // then milliseconds.
        val today = Calendar.getInstance()
        today[today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        today[Calendar.MILLISECOND] = 0

        val firstOpenApp = Calendar.getInstance()
        firstOpenApp.time = Date(getFirstOpenAppTime())
        firstOpenApp[firstOpenApp[Calendar.YEAR], firstOpenApp[Calendar.MONTH], firstOpenApp[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        firstOpenApp[Calendar.MILLISECOND] = 0

        // Rounding absorbs 23- or 25-hour days around daylight-saving changes. A first open
        // yesterday gives a difference of about one day, rounded to 1, plus 1 makes 2. A first
        // open today gives 1.
        val playDayCount =
            Math.round((today.timeInMillis - firstOpenApp.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1)) + 1

        Logger2.info("DayCount:$playDayCount")

        return playDayCount
    }

    fun isDayCountTracked(dayCount: Int): Boolean {
        // Keys are the prefix plus the day number, for example key_day_count_is_tracked_3 for day
        // 3.
        return store.getBoolean("$KEY_DAY_COUNT_IS_TRACKED_$dayCount", false)
    }

    fun setDayCountTracked(dayCount: Int, isTracked: Boolean = true) {
        store.putBoolean("$KEY_DAY_COUNT_IS_TRACKED_$dayCount", isTracked)
    }

    fun setDayPlayGameList(date: String, list: Set<String>) {
        // The date string is appended as given, so writers and readers need the same date format.
        val key = "$KEY_DAY_PLAY_GAME_LIST$date"
        store.putStringSet(key, list)
    }

    fun getDayPlayGameList(date: String): Set<String> {
        val key = "$KEY_DAY_PLAY_GAME_LIST$date"
        // A missing key and a null result both give an empty set.
        return store.getStringSet(key, emptySet()) ?: emptySet()
    }

    fun addLastPlayDuration(packageName: String, duration: Long) {
        // Shares the LAST_PLAY_DURATION key with addPlayDurationOfGame and addRecentPlayDuration,
        // so all three add into one counter per package.
        if (duration > 0) {
            val lastPlayDuration = getLastPlayDuration(packageName) + duration
            store.putLong("$LAST_PLAY_DURATION$packageName", lastPlayDuration)
        }
    }

    fun clearLastPlayDuration(packageName: String) {
        // Both this and resetLastPlayDuration make getLastPlayDuration return 0. This one deletes
        // the key instead of storing 0.
        store.remove("$LAST_PLAY_DURATION$packageName")
    }

    fun resetLastPlayDuration(packageName: String) {
        store.putLong("$LAST_PLAY_DURATION$packageName", 0)
    }

    fun getLastPlayDuration(packageName: String): Long {
        return store.getLong("$LAST_PLAY_DURATION$packageName", 0)
    }

    fun isPlayDurationTracked(packageName: String, min: Long): Boolean {
        // The key is the prefix, the package name, an underscore and the minute threshold, so each
        // threshold per package has its own flag.
        return trackingStore.getBoolean(
            "$LAST_PLAY_DURATION_IS_TRACKED$packageName" + "_" + min,
            false
        )
    }

    fun setPlayDurationTracked(packageName: String, min: Long, isTracked: Boolean = true) {
        trackingStore.putBoolean(
            "$LAST_PLAY_DURATION_IS_TRACKED$packageName" + "_" + min,
            isTracked
        )
    }

    fun getGamePopUpDialogTime(packageName: String): Long {
        return store.getLong("$KEY_GAME_POP_UP_DIALOG$packageName", 0)
    }

    fun setGamePopUpDialogTime(packageName: String, time: Long) {
        store.putLong("$KEY_GAME_POP_UP_DIALOG$packageName", time)
    }

    fun getFeedBackFlag(packageName: String): Long {
        return store.getLong("$KEY_FEED_BACK_FLAG$packageName", 0)
    }

    fun setFeedBackFlag(packageName: String, time: Long) {
        store.putLong("$KEY_FEED_BACK_FLAG$packageName", time)
    }

    fun incrementPlayGameCount() {
        // Starts from 0 when the key is absent, so the first call stores 1.
        store.putLong(KEY_PLAY_GAME_COUNT, getPlayGameCount() + 1)
    }

    fun getPlayGameCount(): Long {
        return store.getLong(KEY_PLAY_GAME_COUNT, 0)
    }

    fun isFirstLaunch(packageName: String): Boolean {
        // Defaults to true, so a package that was never marked reads as a first launch.
        return trackingStore.getBoolean("$IS_FIRST$packageName", true)
    }

    fun markNotFirstLaunch(packageName: String) {
        trackingStore.putBoolean("$IS_FIRST$packageName", false)
    }

    // 存储当前游戏的游玩时长
    fun addPlayDurationOfGame(packageName: String, duration: Long) {
        if (duration > 0) {
            val lastPlayDuration = getPlayDurationOfGame(packageName) + duration
            store.putLong("$LAST_PLAY_DURATION$packageName", lastPlayDuration)
        }
    }

    fun getPlayDurationOfGame(packageName: String): Long {
        return store.getLong("$LAST_PLAY_DURATION$packageName", 0)
    }

    fun isPositiveCommentFlagged(packageName: String): Boolean {
        return store.getBoolean("$KEY_POSITIVE_COMMENT_FLAG$packageName", false)
    }

    fun setPositiveCommentFlag(packageName: String, flag: Boolean) {
        store.putBoolean("$KEY_POSITIVE_COMMENT_FLAG$packageName", flag)
    }

    /**
     * Raw accessors on store with a 0 default. Keys are used exactly as given, in the same
     * namespace as the prefixed keys above.
     */
    fun putLong(key: String, value: Long) {
        store.putLong(key, value)
    }

    fun getLong(key: String): Long {
        return store.getLong(key, 0)
    }

    fun removeRecord(key: String) {
        // Deletes the entry, so getLong then returns 0 for it.
        store.removeValueForKey(key)
    }

    fun getLastShownDay(userId: String): Long {
        // Reads the time recordNegativeComment stored for the user, or 0 if none was stored.
        return store.getLong("$KEY_POSITIVE_COMMENT_NEGATIVE_TIME$userId", 0)
    }

    fun recordNegativeComment(userId: String, time: Long) {
        store.putLong("$KEY_POSITIVE_COMMENT_NEGATIVE_TIME$userId", time)
    }

    fun getLastShownTime(userId: String): Long {
        return store.getLong("$KEY_POSITIVE_COMMENT_SHOWN_TIME$userId", 0)
    }

    fun setLastShownTime(userId: String, time: Long) {
        store.putLong("$KEY_POSITIVE_COMMENT_SHOWN_TIME$userId", time)
    }

    fun getLastPlayedItem(packageName: String): ResIdBean? {
        // The key is the value of ResIdBean.getExtraResId(), plus "show", plus the package.
        // getResIdBean reads this same key, and both setLastPlayedItem and setResIdBean write it.
        val json = store.getString(ResIdBean.getExtraResId() + "show" + packageName, null)
        // Blank data yields null. A parse error is logged and also yields null.
        return try {
            return if (!json.isNullOrBlank()) {
                GsonUtil.gson.fromJson(json, ResIdBean::class.java)
            } else null
        } catch (exception: Exception) {
            Logger2.error(exception)
            null
        }
    }

    fun setLastPlayedItem(packageName: String, resIdBean: ResIdBean) {
        store.putString(
            ResIdBean.getExtraResId() + "show" + packageName,
            GsonUtil.gson.toJson(resIdBean)
        )
    }

    fun getResIdBean(packageName: String): ResIdBean? {
        val json = store.getString(ResIdBean.getExtraResId() + "show" + packageName, null)
        return try {
            return if (!json.isNullOrBlank()) {
                GsonUtil.gson.fromJson(json, ResIdBean::class.java)
            } else null
        } catch (exception: Exception) {
            Logger2.error(exception)
            null
        }
    }

    fun setResIdBean(packageName: String, resIdBean: ResIdBean) {
        store.putString(
            ResIdBean.getExtraResId() + "show" + packageName,
            GsonUtil.gson.toJson(resIdBean)
        )
    }

    /** A launch's source, kept under the game's package and under its id. */
    fun reportPkg(packageName: String, resIdBean: ResIdBean) = setResIdBean(packageName, resIdBean)

    /**
     * Stores under the game id, in the same key space as package names, so getResIdBean(gameId)
     * reads it back.
     */
    fun reportGameId(gameId: String, resIdBean: ResIdBean) = setResIdBean(gameId, resIdBean)

    fun addRecentPlayDuration(packageName: String, duration: Long) {
        if (duration > 0) {
            val recentPlayDuration = getRecentPlayDuration(packageName) + duration
            store.putLong("$LAST_PLAY_DURATION$packageName", recentPlayDuration)
        }
    }

    fun getRecentPlayDuration(packageName: String): Long {
        return store.getLong(LAST_PLAY_DURATION + packageName, 0)
    }

    fun getLaunchRecordType(packageName: String): String {
        // An absent or null value reads as an empty string.
        return store.getString(LAUNCH_RECORD_TYPE + packageName, "") ?: ""
    }

    fun setLaunchRecordType(packageName: String, type: String) {
        store.putString("$LAUNCH_RECORD_TYPE$packageName", type)
    }

    fun getLaunchRecordTime(packageName: String): Long {
        // Launch record time and click time both read 0 when never set.
        return store.getLong(LAUNCH_RECORD_TIME + packageName, 0)
    }

    fun setLaunchRecordTime(packageName: String, time: Long) {
        store.putLong("$LAUNCH_RECORD_TIME$packageName", time)
    }

    fun getLaunchGameClickTime(packageName: String): Long {
        return store.getLong(LAUNCH_GAME_CLICK_TIME + packageName, 0)
    }

    fun setLaunchGameClickTime(packageName: String, time: Long) {
        store.putLong("$LAUNCH_GAME_CLICK_TIME$packageName", time)
    }

    companion object {
        const val SINGLE_GAME_TIME = "kv_single_game_time_all_"
        const val SP_KEY_GAME_CRASH_DATA = "game_crash_data"
        const val KEY_PLAY_TOTAL_DURATION = "key_play_time_all_duration_"
        const val KEY_FIRST_OPEN_APP_TIME = "key_first_open_app_time"
        const val KEY_DAY_COUNT_IS_TRACKED_ = "key_day_count_is_tracked_"
        const val KEY_DAY_PLAY_GAME_LIST = "key_day_play_game_list_"
        const val LAST_PLAY_DURATION = "key_play_time_last_duration_"
        const val LAST_PLAY_DURATION_IS_TRACKED = "key_play_time_last_duration_is_tracked_"
        const val KEY_GAME_POP_UP_DIALOG = "key_game_pop_up_dialog"
        const val KEY_FEED_BACK_FLAG = "key_feed_back_flag"
        const val KEY_PLAY_GAME_COUNT = "kv_play_game_count_"
        const val IS_FIRST = "key_is_first_"
        const val KEY_POSITIVE_COMMENT_FLAG = "key_positive_comment_flag"
        const val KEY_POSITIVE_COMMENT_NEGATIVE_TIME = "key_positive_comment_negative_time_"
        const val KEY_POSITIVE_COMMENT_SHOWN_TIME = "key_positive_comment_shown_time_"
        const val LAUNCH_RECORD_TYPE = "launch_record_type_"
        const val LAUNCH_RECORD_TIME = "launch_record_time_"
        const val LAUNCH_GAME_CLICK_TIME = "launch_game_click_time_"
    }

}
