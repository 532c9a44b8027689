package app.game.ui

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.report.GameReportTracker

/** Reports a game being played: started by a launch step, shown by package, or paused. */
object ReportTracker {
    fun report(packageName: String, gameId: String, ignoreDownload: Boolean, isWeb: Boolean) {
        EventTracker.dispatch(AnalyticsEvents.C_PLAY_GAME) {
            put("packagename", packageName)
            put("gameid", gameId)
            put("ignore_download", ignoreDownload)
            put("is_web", isWeb)
        }
    }

    fun reportPackage(packageName: String) {
        EventTracker.dispatch(AnalyticsEvents.C_PLAY_GAME) { put("packagename", packageName) }
    }

    fun reportGamePause(packageName: String, gameId: String, isTs: Boolean) =
        GameReportTracker.instance.report("pause", packageName, gameId, isTs)
}
