package ui.touch

import android.view.MotionEvent

/**
 * Handler interface for views that receive touch events.
 */
interface TouchHandler {
    /**
     * Handle a touch event.
     *
     * @param event The motion event to handle
     * @return true if the event was handled, false otherwise
     */
    fun onTouchEvent(event: MotionEvent): Boolean
}
