/*
 * Draws a drawable into a view through the subclass's showDrawable. It does so only on the main
 * thread and only while the weakly held view still exists, and the Boolean result reports whether
 * it drew.
 */
package ui.target

import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import app.logging.Logger2

abstract class DrawableViewTarget @JvmOverloads constructor(
    view: View,
    val waitForLayout: Boolean = true
) : Target2 {
    /**
     * Weak, so this target does not keep the view alive; get() returns null once the view is
     * collected.
     */
    var viewRef: Reference<View> = WeakReference<View>(view)
        private set

    abstract fun showDrawable(drawable: Drawable, view: View)

    fun setDrawable(drawable: Drawable): Boolean {
        // Off the main thread, it logs and returns false without touching the view.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            val view = viewRef.get()
            if (view != null) {
                showDrawable(drawable, view)
                true
            } else {
                false
            }
        } else {
            Logger2.log("Can't set a drawable into view. You should call ImageLoader on UI thread for it")
            false
        }
    }

}
