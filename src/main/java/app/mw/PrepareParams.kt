/*
 * Decides whether a pending launch event should be reported and persists it as one JSON record in
 * the meta helper. Game id, name and package are read from the params map, falling back to
 * StartupDefaults when a key is absent. fromJson puts them back under the same keys, so a restored
 * instance yields the stored values. shouldReport filters by event name, then local game, then
 * day.
 */
package app.mw

import app.cache.local.AppDataStore
import app.logging.Logger2
import app.startup2.StartupDefaults
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import org.json.JSONObject

/**
 * One pending launch event; report stores it as JSON in firstLaunchKey and fromJson restores it.
 */
class PrepareParams {
    val event: String
    val params: Map<String, Any>
    val day: String
    val uuid: String
    /**
     * Computed on first access and cached for the life of the instance; the same holds for
     * gameName and gamePkg.
     */
    private val gameIdLazy = lazy { getGameIdFrom(params) }
    val gameId: String get() = gameIdLazy.value
    private val gameNameLazy = lazy { getGameNameFrom(params) }
    val gameName: String get() = gameNameLazy.value
    private val gamePkgLazy = lazy { getGamePkgFrom(params) }
    val gamePkg: String get() = gamePkgLazy.value
    /**
     * Checks run in order, and the first one that fails logs and returns false: the event must be
     * one of the two names, the game must not be local, and day must be later than the last sent
     * day.
     */
    fun shouldReport(appData: AppDataStore): Boolean {
        if (event != "mw_engine_start_tick" && event != "mw_start_game_open") {
            Logger2.logi("events are filtered：${event}")
            return false
        }
        if (isLocalGame(appData, gameId, gamePkg)) {
            Logger2.logi("isLocalGame：${gameId} ${gamePkg}")
            return false
        }
        if (hasSentToday(appData, day)) {
            Logger2.logi("toDayIsSend：${day}")
            return false
        }
        return true
    }

    constructor(event: String, params: Map<String, Any>, day: String, uuid: String) {
        this.event = event
        this.params = params
        this.day = day
        this.uuid = uuid
    }

    override fun toString(): String {
        return "PrepareParams(event='$event', params=$params, day='$day', uuid='$uuid', gameId='$gameId', gameName='$gameName', gamePkg='$gamePkg')"
    }

    /**
     * A stored value of any type is turned into its toString form.
     */
    private fun getGameIdFrom(params: Map<String, Any>): String {
        return if (params.containsKey("gameid")) {
            params["gameid"].toString()
        } else {
            StartupDefaults.gameId
        }
    }

    private fun getGameNameFrom(params: Map<String, Any>): String {
        return if (params.containsKey("gamename")) {
            params["gamename"].toString()
        } else {
            StartupDefaults.gameName
        }
    }

    private fun getGamePkgFrom(params: Map<String, Any>): String {
        return if (params.containsKey("packagename")) {
            params["packagename"].toString()
        } else {
            StartupDefaults.packageName
        }
    }

    /**
     * Looks the game up by gameId first, then by gamePkg, then falls back to a default
     * ResIdBean(), and compares only its duration with ResIdBean.getTypeNone().
     */
    private fun isLocalGame(appData: AppDataStore, gameId: String, gamePkg: String): Boolean {
        return (appData.getAnalyticsHelper().getResIdBean(gameId)
            ?: appData.getAnalyticsHelper().getResIdBean(gamePkg)
            ?: ResIdBean()).duration == ResIdBean.getTypeNone()
    }

    /**
     * Overwrites any earlier record; only these six fields are kept, so fromJson cannot restore
     * the rest of the params map.
     */
    fun report(appData: AppDataStore) {
        val map = mapOf(
            "event" to event,
            "day" to day,
            "uuid" to uuid,
            "gameId" to gameId,
            "gameName" to gameName,
            "gamePkg" to gamePkg,
        )
        val format = JSONObject(map).toString()
        appData.getMetaHelper().firstLaunchKey = format
    }

    // days are compared as numbers with the dashes removed
    private fun hasSentToday(appData: AppDataStore, day: String): Boolean {
        // Reads firstLaunchTime, not the firstLaunchKey record that report writes. For example, a
        // day of "1-2-3" becomes 123 and counts as already sent when the stored value parses to
        // 123 or more.
        val lastSendDay = parseDayNumber(appData.getMetaHelper().firstLaunchTime)
        val dayNumber = parseDayNumber(day)
        return lastSendDay >= dayNumber
    }

    companion object {
        /**
         * Returns null when firstLaunchKey can't be parsed as a JSON object; missing fields become
         * empty strings.
         */
        fun fromJson(appData: AppDataStore): PrepareParams? {
            val jsonStr = appData.getMetaHelper().firstLaunchKey
            return runCatching {
                val jsonObj = JSONObject(jsonStr)

                val event = jsonObj.optString("event", "")
                val uuid = jsonObj.optString("uuid", "")
                val day = jsonObj.optString("day", "")
                val gameId = jsonObj.optString("gameId", "")
                val gameName = jsonObj.optString("gameName", "")
                val gamePkg = jsonObj.optString("gamePkg", "")
                PrepareParams(
                    event = event,
                    params = mapOf(
                        "gameid" to gameId,
                        "gamename" to gameName,
                        "packagename" to gamePkg,
                    ),
                    day = day,
                    uuid = uuid
                )
            }.getOrNull()
        }

        /**
         * Null or empty input gives 0. Any other text that is not a valid Int after the dashes are
         * removed makes toInt throw NumberFormatException, and hasSentToday does not catch it.
         */
        private fun parseDayNumber(day: String?): Int {
            if (day.isNullOrEmpty()) return 0
            return day.replace("-", "").toInt()
        }
    }
}
