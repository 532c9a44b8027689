package pageload

import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

/** Times a fragment from its creation to the first draw of its view and reports it as the page's load time. */
class PageLoadReporter(private val fragment: Fragment, private val pageName: String) {
    private val createTime = SystemClock.elapsedRealtime()
    // Only the first view's first draw counts; a view rebuilt from the back stack is not a load.
    private var reported = false

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            val view = fragment.view
            if (owner != null && view != null && !reported) watchFirstDraw(view.viewTreeObserver, view)
        }
    }

    private fun watchFirstDraw(observer: ViewTreeObserver, view: android.view.View) {
        val listener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                if (reported) return
                reported = true
                val time = SystemClock.elapsedRealtime() - createTime
                // A draw listener may not be removed while drawing.
                view.post { view.viewTreeObserver.removeOnDrawListener(this) }
                EventTracker.dispatch(AnalyticsEvents.APP_PAGE_TIME) {
                    put("pagename", pageName)
                    put("time", time)
                }
            }
        }
        observer.addOnDrawListener(listener)
    }
}
