package com.talrotix.gpark.ui.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.lifecycle2.DimenUtils

/**
 * Wraps a scrolling view: pulling up once it is at its end shows a spinner at the bottom and asks
 * the listener for more; the page hides the spinner with setLoadMoreShowing(false) when done.
 */
class SimpleLoadmoreLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val spinner = ProgressBar(context).apply { visibility = View.GONE }
    private var listener: (() -> Unit)? = null
    private var downY = 0f
    private var loading = false

    init {
        val size = DimenUtils.dp(32)
        addView(spinner, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = DimenUtils.dp(16)
        })
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setLoadMoreShowing(showing: Boolean) {
        loading = showing
        spinner.visibility = if (showing) View.VISIBLE else View.GONE
        if (showing) spinner.bringToFront()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_UP -> {
                val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== spinner }
                val pulledUp = downY - ev.y > DimenUtils.dp(48)
                if (!loading && pulledUp && content != null && !content.canScrollVertically(1)) {
                    setLoadMoreShowing(true)
                    listener?.invoke()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
