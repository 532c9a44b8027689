package app.screenrecord2

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

/**
 * Each method sends one analytics event with the listed fields. The event sent comes from the
 * constant in the body, not from the method name.
 */
object GameEventReporter {
    /**
     * Field keys are fixed strings, so changing one changes what the event records.
     */
    fun reportApply(gameId: String, apply_from: String, result: String) {
        EventTracker.dispatch(AnalyticsEvents.userPermitResultEvent) {
            it["gameid"] = gameId
            it["result"] = result
            it["apply_from"] = apply_from
        }
    }

    internal fun reportResult(gameId: String, result: String) {
        EventTracker.dispatch(AnalyticsEvents.C_NBLAND_AVATAR_SHOW) {
            it["gameid"] = gameId
            it["result"] = result
        }
    }

    fun reportGame(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.gameRecordCountDownEvent) {
            it["gameid"] = gameId
        }
    }

    fun reportGameOpen(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.gameOpenEvent) {
            it["gameid"] = gameId
        }
    }

    internal fun reportGameClose(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.downloadProfilePhotoEvent) {
            it["gameid"] = gameId
        }
    }

    fun reportGameShow(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.eventPlaceholder) {
            it["gameid"] = gameId
        }
    }

    /**
     * Sent by RecordPaths.updateRecordSwitch when the record switch turns off.
     */
    internal fun reportGameHide(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.friendsChatEvent) {
            it["gameid"] = gameId
        }
    }

    /**
     * Sent by RecordPaths.updateRecordSwitch when the record switch turns on.
     */
    internal fun reportGameExit(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.C_FRIENDS_AVATAR_INVITE) {
            it["gameid"] = gameId
        }
    }

    fun reportReason(reason: String) {
        EventTracker.dispatch(AnalyticsEvents.playEvent) {
            it["reason"] = reason
        }
    }

    /**
     * Sends the event with no extra fields.
     */
    fun reportStart() {
        EventTracker.dispatch(AnalyticsEvents.recordFileEvent)
    }

    fun reportGameApply(gameId: String, apply_from: String) {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_DETAIL_TS_ROOM_CLICK) {
            it["gameid"] = gameId
            it["apply_from"] = apply_from
        }
    }

    fun reportGameQuit(game_Id: String) {
        EventTracker.dispatch(AnalyticsEvents.gameRecordStartEvent) {
            it["gameid"] = game_Id
        }
    }

    /**
     * 用于统计录制失败原因
     */
    internal fun reportFailure(reason: String) {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_DETAIL_TS_ROOM_LIST_REFRESH) {
            it["reason"] = reason
        }
    }

    fun reportCancel(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_DETAIL_TS_ROOM_LIST_CLICK_JOIN) {
            it["gameid"] = gameId
        }
    }

    /**
     * Used by ScreenRecorder.stopRecord when stopping throws.
     */
    fun reportStopError(reason: String) {
        EventTracker.dispatch(AnalyticsEvents.launchEvent) {
            it["reason"] = reason
        }
    }

    internal fun reportDownload(gameId: String) {
        EventTracker.dispatch(AnalyticsEvents.C_FRIENDS_AVATAR_CLICK) {
            it["gameid"] = gameId
        }
    }
}
