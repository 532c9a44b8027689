/*
 * A LinearLayout that, on every touch, reports to FloatWindow whether the touch point lies inside
 * the on-screen bounds of its ViewIds.moveView child. It also forwards orientation changes to an
 * optional callback. The child's bounds are cached in one Rect, and each layout pass refreshes
 * that Rect.
 */
package com.meta.pandora.function.event.preview

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.floating.FloatWindow
import app.ids.ViewIds

class PreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built on first access and then updated in place by onLayout, so a caller holding this Rect
     * sees the new bounds.
     */
    val moveRect: Rect by lazy { currMoveRect }
    private val currMoveRect: Rect
        get() {
            val view = findViewById<View>(ViewIds.moveView)
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            return rect
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        FloatWindow.instance.update(moveRect.contains(ev.x.toInt(), ev.y.toInt()), "EventPreview")
        return super.dispatchTouchEvent(ev)
    }

    var onConfigurationChanged: ((isLandscape: Boolean) -> Unit)? = null
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The callback receives true for landscape and false for any other orientation.
        onConfigurationChanged?.invoke(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        moveRect.set(currMoveRect)
    }

}
