package com.talrotix.gpark.ui.view.center

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that smooth-scrolls the chosen item to the middle of the list.
 */
open class CenterLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * Centres [position]; scrolling takes longer the farther it lies from [fromPosition].
     */
    fun smoothScrollToCenter(recyclerView: RecyclerView, state: RecyclerView.State?, fromPosition: Int, position: Int) {
        if (position < 0) return
        val scroller = CenterSmoothScroller(recyclerView.context, kotlin.math.abs(position - fromPosition).coerceAtLeast(1))
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private class CenterSmoothScroller(context: Context, private val distance: Int = 1) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            SPEED_PER_INCH / displayMetrics.densityDpi / distance.coerceAtMost(4)
    }

    private companion object {
        const val SPEED_PER_INCH = 100f
    }
}
