/*
 * Callback contract for reporting touch-down and touch-up events on a given page position.
 */
package app.videofeed

import android.view.MotionEvent

interface OnPageTouchListener {
    fun onTouchDown(position: Int, ev: MotionEvent)
    fun onTouchUp(position: Int, ev: MotionEvent)
}
