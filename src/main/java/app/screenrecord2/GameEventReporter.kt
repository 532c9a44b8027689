/*
 * Sends screen-recording analytics through EventTracker. Each method fires one fixed
 * AnalyticsEvents constant. Inside the track block it writes its arguments as string properties
 * under fixed keys (gameid, result, apply_from or reason), whatever the parameter is named. The
 * object holds no state, so calls can come in any order. RecordPaths reports audio toggles here,
 * and ScreenRecorder reports start and stop failures here.
 */
package app.screenrecord2

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

object GameEventReporter {
    /**
     * This is the only method that writes three properties.
     */
    fun reportApply(gameId: String, apply_from: String, result: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_APPLY_USER_PERMIT_RESULT) {
            it["gameid"] = gameId
            it["result"] = result
            it["apply_from"] = apply_from
        }
    }

    internal fun reportResult(gameId: String, result: String) {
        EventTracker.track(AnalyticsEvents.C_NBLAND_AVATAR_SHOW) {
            it["gameid"] = gameId
            it["result"] = result
        }
    }

    fun reportGame(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_COUNT_DOWN_SHOW) {
            it["gameid"] = gameId
        }
    }

    fun reportGameOpen(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_START_APPLY_PERMISSION) {
            it["gameid"] = gameId
        }
    }

    internal fun reportGameClose(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_DOWNLOAD_PROFILE_PHOTO) {
            it["gameid"] = gameId
        }
    }

    fun reportGameShow(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_RECORD_VIEW_CLICK) {
            it["gameid"] = gameId
        }
    }

    /**
     * RecordPaths.updateRecordSwitch calls this when the stored audio setting changes from on to
     * off.
     */
    internal fun reportGameHide(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_VOICE_CLOSE) {
            it["gameid"] = gameId
        }
    }

    /**
     * RecordPaths.updateRecordSwitch calls this when the stored audio setting changes from off to
     * on.
     */
    internal fun reportGameExit(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_FRIENDS_AVATAR_INVITE) {
            it["gameid"] = gameId
        }
    }

    /**
     * Sends a reason and no gameid.
     */
    fun reportReason(reason: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_START_RECORD_FAILED) {
            it["reason"] = reason
        }
    }

    /**
     * Uses dispatch instead of track, so the event carries no properties.
     */
    fun reportStart() {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_RECORD_START_RECORD_SUCCESS)
    }

    fun reportGameApply(gameId: String, apply_from: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_DETAIL_TS_ROOM_CLICK) {
            it["gameid"] = gameId
            it["apply_from"] = apply_from
        }
    }

    fun reportGameQuit(game_Id: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_START_APPLY_USER_PERMIT) {
            it["gameid"] = game_Id
        }
    }

    /**
     * 用于统计录制失败原因
     */
    internal fun reportFailure(reason: String) {
        // ScreenRecorder calls this in three cases: when startRecording's checks fail, when
        // initRecorder throws, and when MediaRecorder.start throws. Where an exception occurred,
        // its text is included.
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_DETAIL_TS_ROOM_LIST_REFRESH) {
            it["reason"] = reason
        }
    }

    fun reportCancel(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_DETAIL_TS_ROOM_LIST_CLICK_JOIN) {
            it["gameid"] = gameId
        }
    }

    /**
     * ScreenRecorder.stopRecord passes the exception text here when stopping throws.
     */
    fun reportStopError(reason: String) {
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_STOP_RECORD_FAILED) {
            it["reason"] = reason
        }
    }

    internal fun reportDownload(gameId: String) {
        EventTracker.track(AnalyticsEvents.C_FRIENDS_AVATAR_CLICK) {
            it["gameid"] = gameId
        }
    }
}
