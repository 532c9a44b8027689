/*
 * Epoxy carousel whose items are arranged in a vertical two-column grid.
 */
package com.talrotix.gpark.ui.post.feed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class Grid2VerticalCarousel(context: Context) : Carousel(context) {
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // reverseLayout false keeps items ordered from the top down.
        return GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    }
}
