package com.talrotix.gpark.ui.floatingball

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * The views a [FloatingBallController] floats over the current activity: one view per type
 * (0 until [getViewCount]), each placed at [getViewX]/[getViewY] with [getViewWidth]/[getViewHeight],
 * and their adding to and removal from the activity's window.
 */
abstract class BaseFloatingBallAdapter {

    /** The window params of one floating view; [viewType] is the type it was made for. */
    class LayoutParams(val viewType: Int) : WindowManager.LayoutParams()

    /** Every floating view, in type order. */
    val attachedViews: MutableList<View> = mutableListOf()

    /** The views that are in a window now. */
    val detachedViews: MutableList<View> = mutableListOf()

    abstract fun getViewCount(): Int

    abstract fun getView(type: Int): View

    open fun prepare() {}

    open fun prepareWindow(activity: Activity) {}

    open fun getViewX(type: Int): Int = 0

    open fun getViewY(type: Int): Int = 0

    open fun getViewWidth(type: Int): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getViewHeight(type: Int): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun populateViews() {
        attachedViews.clear()
        for (type in 0 until getViewCount()) attachedViews.add(getView(type))
    }

    /** Params that put the view of [type] at its place over [activity]'s window, without taking focus. */
    fun createPositionedParams(type: Int, activity: Activity?): LayoutParams = LayoutParams(type).apply {
        this.type = WindowManager.LayoutParams.TYPE_APPLICATION
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        format = PixelFormat.TRANSLUCENT
        gravity = Gravity.START or Gravity.TOP
        x = getViewX(type)
        y = getViewY(type)
        width = getViewWidth(type)
        height = getViewHeight(type)
        activity?.window?.decorView?.windowToken?.let { token = it }
    }

    /** Moves every view into [activity]'s window. */
    fun reattachViews(activity: Activity, windowManager: WindowManager) {
        prepareWindow(activity)
        detachViews(activity, windowManager)
        attachedViews.forEachIndexed { type, view ->
            runCatching {
                windowManager.addView(view, createPositionedParams(type, activity))
                detachedViews.add(view)
            }
        }
    }

    fun detachViews(activity: Activity, windowManager: WindowManager) {
        detachedViews.forEach { runCatching { windowManager.removeViewImmediate(it) } }
        detachedViews.clear()
    }

    /** Puts every shown view back at its place (after the activity's size or the views' state changed). */
    fun updatePositions(activity: Activity, windowManager: WindowManager) {
        update(windowManager) { type, params ->
            params.x = getViewX(type)
            params.y = getViewY(type)
        }
    }

    /** Shrinks every shown view to nothing, which hides it without leaving the window. */
    fun updateSizes(windowManager: WindowManager) {
        update(windowManager) { _, params ->
            params.width = 0
            params.height = 0
        }
    }

    /** Gives every shown view its place and size again. */
    fun updateLayouts(windowManager: WindowManager) {
        update(windowManager) { type, params ->
            params.x = getViewX(type)
            params.y = getViewY(type)
            params.width = getViewWidth(type)
            params.height = getViewHeight(type)
        }
    }

    private fun update(windowManager: WindowManager, change: (Int, WindowManager.LayoutParams) -> Unit) {
        detachedViews.forEach { view ->
            val params = view.layoutParams as? WindowManager.LayoutParams ?: return@forEach
            change((params as? LayoutParams)?.viewType ?: attachedViews.indexOf(view), params)
            runCatching { windowManager.updateViewLayout(view, params) }
        }
    }
}
