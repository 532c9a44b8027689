package ext

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/** The pixel size of a dimension resource. */
fun Fragment.dimen(id: Int): Int = resources.getDimensionPixelSize(id)

/** Item clicks, ignoring those that come within [interval] ms of the last one taken. */
fun BaseQuickAdapter<*, *>.setOnDebounceItemClickListener(
    interval: Long = 500,
    listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit,
) {
    var last = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            listener(adapter, view, position)
        }
    }
}

/** (found, position, offset): the first visible item of a linear list and its view's left (or top) edge. */
fun RecyclerView.findFirstVisibleItemOffset(): Triple<Boolean, Int, Int> {
    val manager = layoutManager as? LinearLayoutManager ?: return Triple(false, 0, 0)
    val position = manager.findFirstVisibleItemPosition()
    val view = manager.findViewByPosition(position) ?: return Triple(false, 0, 0)
    val offset = if (manager.orientation == RecyclerView.HORIZONTAL) view.left else view.top
    return Triple(true, position, offset)
}

/** Scrolls a linear list so that [position] starts [offset] px from its start. */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
}
