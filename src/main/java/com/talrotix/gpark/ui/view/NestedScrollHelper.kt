package com.talrotix.gpark.ui.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Asks the parents not to intercept a drag along [horizontal] while [view] can still scroll that
 * way; a drag mostly across it is left to the parents.
 */
internal class NestedScrollHelper(private val view: View) {
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun handle(ev: MotionEvent, horizontal: Boolean, target: View = view) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                if (abs(dx) < touchSlop && abs(dy) < touchSlop) return
                val along = if (horizontal) dx else dy
                val across = if (horizontal) dy else dx
                val canScroll = if (horizontal) target.canScrollHorizontally(if (along > 0) -1 else 1)
                else target.canScrollVertically(if (along > 0) -1 else 1)
                view.parent?.requestDisallowInterceptTouchEvent(abs(along) > abs(across) && canScroll)
            }
        }
    }
}
