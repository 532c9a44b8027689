/*
 * Measures how long the owner stays resumed and sends that time, together with categoryId, as an
 * analytics event at each pause. The observer registers itself on construction and removes itself
 * on destroy.
 */
package editor2

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

class PlayTimeObserver(
    owner: LifecycleOwner,
    private val categoryId: Long,
) : DefaultLifecycleObserver {
    private var resumeTime: Long = 0L

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // elapsedRealtime is monotonic, so changes to the device clock do not skew the measured
        // time.
        resumeTime = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        val now = SystemClock.elapsedRealtime()
        // This is the time since the last resume. For example, a resume at 10000 and a pause at
        // 25000 elapsed milliseconds give 15000.
        val playtime = now - resumeTime
        resumeTime = now

        EventTracker.dispatch(AnalyticsEvents.C_NBLAND_TAB_SHOW) {
            putPlayTimeParams(this@PlayTimeObserver, playtime, this)
        }
    }

    private companion object {
        private fun putPlayTimeParams(
            observer: PlayTimeObserver,
            playtime: Long,
            params: MutableMap<String, Any?>
        ) {
            params["show_categoryid"] = observer.categoryId
            params["playtime"] = playtime
        }
    }
}
