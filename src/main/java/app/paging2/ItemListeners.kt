package app.paging2

import android.view.View

/**
 * Item and child click listeners of a binding adapter; [bind] wires them into each new holder.
 */
interface ItemListeners {

    fun bind(holder: BindingViewHolder<*>)

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?)

    fun setOnItemLongClickListener(listener: ((View, Int) -> Boolean)?)

    /** Child views, by id, whose clicks go to the child click listener. */
    fun addChildClickViewIds(vararg ids: Int)

    fun setOnChildClickListener(listener: ((View, Int) -> Unit)?)

    fun getOnViewAttachedListener(): ((View, Int) -> Unit)?

    fun setOnViewAttachedListener(listener: ((View, Int) -> Unit)?)
}
