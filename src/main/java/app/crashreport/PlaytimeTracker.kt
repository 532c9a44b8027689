/*
 * Measures how long qualifying activities stay in the foreground and reports that time as an
 * analytics event. Application-wide lifecycle callbacks start the clock when a BaseActivity whose
 * isLayoutEnabled() is true resumes. When such an activity pauses, they report the elapsed time
 * and cancel pending messages. While it stays resumed, a main-looper handler reports every five
 * minutes and restarts the clock, so each event covers only the time since the previous report.
 */
package app.crashreport

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseActivity
import app.util2.SimpleActivityLifecycleCallbacks

object PlaytimeTracker {

    private var startTime: Long = System.currentTimeMillis()

    private var trackedResumed = false

    private val handler = PlaytimeHandler(Looper.getMainLooper())

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    fun stopTracking() {
        // A report is sent only while a tracked activity is resumed, so calling this when paused
        // just clears the handler.
        if (trackedResumed) reportPlaytime()
        handler.removeCallbacksAndMessages(null)
    }

    private fun reportPlaytime() {
        val playtime = System.currentTimeMillis() - startTime
        // A zero or negative span, for example after the clock is set back, is dropped without
        // resetting startTime.
        if (playtime <= 0) return

        EventTracker.trackPairs(AnalyticsEvents.APPLICATION_PLAYTIME, "playtime" to playtime)

        // Restarting here keeps the periodic reports from counting the same time twice.
        startTime = System.currentTimeMillis()
    }

    private class ActivityLifecycleTracker : SimpleActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if (activity is BaseActivity && activity.isLayoutEnabled()) {
                startTime = System.currentTimeMillis()
                trackedResumed = true
                handler.sendMessageDelayed(Message.obtain(), FIVE_MINUTES)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            super.onActivityPaused(activity)
            if (activity is BaseActivity && activity.isLayoutEnabled()) {
                reportPlaytime()
                trackedResumed = false
                // A null token removes every queued message, so the five-minute loop stops.
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    // Reports the elapsed time and schedules the next report.
    private class PlaytimeHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            reportPlaytime()
            sendMessageDelayed(Message.obtain(), FIVE_MINUTES)
        }
    }

    @Suppress("PrivatePropertyName")
    private val FIVE_MINUTES = 300_000L
}
