package app.report

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

/**
 * Reports a game's screen coming up and going away (c_event_play_game_status, status start or
 * end), with the game's package and id; isTs tells a game the engine runs from an installed one.
 */
class GameReportTracker {
    fun reportStart(packageName: String, gameId: String, isTs: Boolean) = report("start", packageName, gameId, isTs)

    fun reportEnd(packageName: String, gameId: String, isTs: Boolean) = report("end", packageName, gameId, isTs)

    fun reportLaunch(packageName: String, gameId: String, isTs: Boolean) = report("launch", packageName, gameId, isTs)

    internal fun report(status: String, packageName: String, gameId: String, isTs: Boolean) {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_PLAY_GAME_STATUS) {
            put("status", status)
            put("packagename", packageName)
            put("gameid", gameId)
            put("game_type", if (isTs) "ts" else "apk")
        }
    }

    companion object {
        val instance by lazy { GameReportTracker() }
    }
}
