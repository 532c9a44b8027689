package app.lifecycle2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Where a linear list is scrolled: (known, first visible position, that item's offset from the
 * list's start). Unknown (false, 0, 0) without a linear layout manager or a visible item.
 */
fun RecyclerView.getScrollInfo(): Triple<Boolean, Int, Int> {
    val manager = layoutManager as? LinearLayoutManager ?: return Triple(false, 0, 0)
    val position = manager.findFirstVisibleItemPosition()
    val view = manager.findViewByPosition(position) ?: return Triple(false, 0, 0)
    val offset = if (manager.orientation == RecyclerView.HORIZONTAL) {
        view.left - paddingLeft
    } else {
        view.top - paddingTop
    }
    return Triple(true, position, offset)
}
