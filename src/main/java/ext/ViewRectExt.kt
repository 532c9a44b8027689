package ext

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/** The top-left corner of this view's visible part, in screen coordinates. */
fun View.globalVisibleRect(): Point {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return Point(rect.left, rect.top)
}
