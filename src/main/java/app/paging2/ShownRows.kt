package app.paging2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Tells [onShown] each item (and its position among the items) whose row comes on screen in [recyclerView].
 * Told by the list, not by onViewAttachedToWindow: header and load-more footer holders are no binding holders.
 */
fun <T> BaseQuickAdapter<T, *>.watchShownRows(recyclerView: RecyclerView, onShown: (T, Int) -> Unit) =
    recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val position = recyclerView.getChildAdapterPosition(view) - headerLayoutCount
            getItemOrNull(position)?.let { onShown(it, position) }
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    })
