/*
 * Reports game-loading analytics. reportLoadStart stores a wall-clock start time, and
 * reportLoadEnd sends the elapsed milliseconds with the result fields, then clears it. An end with
 * no prior start, or a second end, sends nothing because startTime is zero. The object holds one
 * shared field, so overlapping loads share a single start time.
 */
package editor2

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.logging.Logger2

object LoadTimeReporter {
    private var startTime = 0L

    fun reportLoadStart(isForeground: Boolean) {
        startTime = System.currentTimeMillis()
        EventTracker.dispatch(AnalyticsEvents.gameRecordVoiceEvent) {
            put("is_foreground", if (isForeground) "1" else "0")
        }
    }

    fun reportLoadEnd(success: Boolean, errorCode: Int, subErrorCode: String?, isForeground: Boolean, userLoad: Boolean) {
        if (startTime == 0L) return
        // Example: a start at 1000 ms and an end at 3500 ms give a loading_time of 2500.
        val time = System.currentTimeMillis() - startTime
        EventTracker.dispatch(AnalyticsEvents.gameRecordVoiceTime) {
            Logger2.i("end : $time  success: $success")
            put("loading_time", time)
            put("errorcode", errorCode)
            put("sub_errorcode", subErrorCode)
            // The result field is "1" on success and "2" on any failure.
            put("result", if (success) "1" else "2")
            put("is_foreground", if (isForeground) "1" else "0")
            put("userload", if (userLoad) 1 else 0)
            // Clearing here makes each start yield at most one end event.
            reset()
        }
    }

    fun reportButtonClick(button: String) {
        EventTracker.dispatch(AnalyticsEvents.buttonClickGiveup) {
            put("button", button)
        }
    }

    fun reset() {
        startTime = 0L
    }
}
