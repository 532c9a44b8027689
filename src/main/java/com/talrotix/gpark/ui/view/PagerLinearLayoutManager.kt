package com.talrotix.gpark.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager for a pager-like list that also lays out the next pages off screen, so
 * their images start loading before they are scrolled to.
 */
class PagerLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var preloadCount = 0

    fun setPreloadCount(count: Int) {
        preloadCount = count
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        val page = if (orientation == HORIZONTAL) width else height
        extraLayoutSpace[1] = maxOf(extraLayoutSpace[1], page * preloadCount)
    }
}
