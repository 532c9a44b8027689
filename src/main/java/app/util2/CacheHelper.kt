package app.util2

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Reports the soft keyboard's height over an activity's window while a page listens. */
object CacheHelper {

    private val listeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    /** Calls [onHeight] with the keyboard's height (0 when it is hidden) each time the window's layout changes. */
    fun addKeyboardListener(activity: Activity, onHeight: (Int) -> Unit) {
        removeKeyboardListener(activity)
        val root = activity.window.decorView
        val rootRef = WeakReference(root)
        var last = -1
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val root = rootRef.get() ?: return@OnGlobalLayoutListener
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val height = (root.height - visible.bottom).coerceAtLeast(0)
            if (height != last) {
                last = height
                onHeight(height)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        listeners[activity] = listener
    }

    fun removeKeyboardListener(activity: Activity) {
        listeners.remove(activity)?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }
}
