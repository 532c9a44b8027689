/*
 * Routes each AppBarLayout touch event either to the base behavior or to a local tap handler,
 * depending on whether the gesture's ACTION_DOWN landed inside the view with id touchTarget.
 * checkTouchInView has to run first on every event, because it sets touchInside on down and clears
 * it on up or cancel. Outside that area, while the bar is lifted, a tap inside the bar that stays
 * within touch slop posts an expand. Otherwise events are consumed only while an action is pending
 * or the offset animator runs.
 */
package com.google.android.material.appbar

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talrotix.gpark.R
import util.ViewUtils
import app.logging.Logger2
import kotlin.math.abs

/**
 * 不可拖动的AppBar的Behavior
 */
class NoDraggableAppBarBehavior(context: Context, attrs: AttributeSet) :
    CustomAppBarBehavior(context, attrs) {
    /**
     * Holds the decision made at ACTION_DOWN for the whole gesture, so move events follow it until
     * up or cancel resets it.
     */
    var touchInside = false //记录按下时是否在触摸区域内
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Uses the same routing as onTouchEvent, so interception and handling agree for one
        // gesture.
        val check = checkTouchInView(parent, child, ev)
        return if (check) {
            super.onInterceptTouchEvent(parent, child, ev)
        } else {
            handleLiftedTouch(parent, child, ev)
        }
    }

    /**
     * 获取触摸区域信息，对touchTarget的布局区域里面敏感
     */
    fun checkTouchInView(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        Logger2.log("isLifted " + child.isLifted)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // With no touchTarget, targetRect stays empty and contains returns false, so every
                // gesture goes to handleLiftedTouch.
                val targetView = child.findViewById<View>(R.id.touchTarget)
                val targetRect = Rect()
                if (targetView != null) {
                    ViewUtils.mapViewRect(parent, targetView, targetRect)
                }
                touchInside = targetRect.contains(ev.x.toInt(), ev.y.toInt())
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchInside = false
        }
        // Move and other actions return the value stored at down.
        return touchInside
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        val check = checkTouchInView(parent, child, ev)
        return if (check) {
            super.onTouchEvent(parent, child, ev)
        } else {
            handleLiftedTouch(parent, child, ev)
        }
    }

    /**
     * Down position of a tap that starts inside the lifted bar. A value of 0 marks a gesture that
     * moved past touchSlop or was cancelled.
     */
    var downX = -1
    var downY = -1

    private val touchSlop =
        ViewConfiguration.get(context).scaledTouchSlop //在布局内可以容忍的移动阈值

    /**
     * 在布局外的点击区域消费范围内的触摸事件
     * @return false，通知父类处理触摸事件，返回true消费掉触摸事件
     */
    private fun handleLiftedTouch(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Only a lifted bar gets tap handling; otherwise the method falls through to the final
        // return.
        if (child.isLifted) {
            val pointRect = Rect()
            ViewUtils.mapViewRect(parent, child, pointRect)
            val curX = ev.x.toInt()
            val curY = ev.y.toInt()
            if (pointRect.contains(curX, curY)) {
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        //消费down事件，拦截后续操作
                        downX = curX
                        downY = curY
                        return true
                    }

                    // Example: with touchSlop 8 and down at (100, 40), a move to (106, 45) is
                    // consumed, but a move to (110, 40) clears the down position, so the later up
                    // does not expand.
                    MotionEvent.ACTION_MOVE -> if (abs(curX - downX) <= touchSlop &&
                        abs(curY - downY) <= touchSlop
                    ) {
                        return true //在移动阈值之内都消耗掉事件
                    } else {
                        downX = 0
                        downY = 0 //超过移动阈值
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        downX = 0
                        downY = 0
                    }

                    // Expands only if neither a large move nor a cancel cleared the down position;
                    // the expand is posted to the next animation frame.
                    MotionEvent.ACTION_UP ->                         //当down和up在同一区域的时候，执行展开的操作
                        if (!(downX == 0 || downY == 0)) {
                            child.postOnAnimation { expandLayout(child) }
                            return true
                        }
                }
            }
        }
        // Returns true while pendingAction is nonzero or the offset animator is running, so the
        // event is consumed; otherwise it returns false.
        return child.pendingAction != 0 || isOffsetAnimatorRunning()
    }

    companion object {
        private fun expandLayout(child: AppBarLayout) {
            child.setExpanded(true)
        }
    }
}
