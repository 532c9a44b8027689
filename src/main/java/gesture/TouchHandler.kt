package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** Feeds a view's touches to a gesture detector with the given listener. */
class TouchHandler(context: Context, listener: GestureDetector.OnGestureListener) {
    private val detector = GestureDetector(context, listener)

    fun handleTouch(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
