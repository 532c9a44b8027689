package util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Tells an activity's screen how tall the soft keyboard is, from what the window no longer shows. */
object KeyboardHeightHelper {

    private val listeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    fun observe(activity: Activity, onHeightChanged: (Int) -> Unit) {
        clear(activity)
        val decor = activity.window.decorView
        val decorRef = WeakReference(decor)
        var last = -1
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val decor = decorRef.get() ?: return@OnGlobalLayoutListener
            val visible = Rect()
            decor.getWindowVisibleDisplayFrame(visible)
            val height = decor.rootView.height - visible.bottom
            if (height != last) {
                last = height
                onHeightChanged(height)
            }
        }
        listeners[activity] = listener
        decor.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun clear(activity: Activity) {
        listeners.remove(activity)?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }
}
