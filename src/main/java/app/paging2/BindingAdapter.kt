package app.paging2

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

/**
 * A binding adapter whose list changes go through [diffCallback]: [submitList] diffs a new list in
 * (or replaces it on a refresh), rows bind in [bindItem] and, for payloads, [bindItemWithPayloads].
 * A subclass that is a load-more module pages through [loadMoreHelper].
 */
abstract class BindingAdapter<T, VB : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    BaseQuickBindingAdapter<T, VB>() {

    private var onItemShow: ((T, Int) -> Unit)? = null

    val loadMoreHelper by lazy { LoadMoreHelper(loadMoreModule) }

    init {
        setDiffCallback(diffCallback)
    }

    abstract fun bindItem(holder: BindingHolder<VB>, item: T)

    open fun bindItemWithPayloads(holder: BindingHolder<VB>, item: T, payloads: List<Any>) = bindItem(holder, item)

    final override fun convert(holder: BindingHolder<VB>, item: T) = bindItem(holder, item)

    final override fun convert(holder: BindingHolder<VB>, item: T, payloads: List<Any>) =
        bindItemWithPayloads(holder, item, payloads)

    /** A refresh replaces the list; otherwise the new list is diffed in. Nothing is shown once [lifecycle] is destroyed. */
    fun submitList(lifecycle: Lifecycle, list: List<T>?, refresh: Boolean = false) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (refresh) setList(list) else setDiffNewData(list?.toMutableList())
    }

    /** The first page is in and more may follow: the footer waits for the next page. */
    fun notifyFirstPageLoaded() = loadMoreModule.loadMoreComplete()

    /** Binds the rows shown again (e.g. after coming back to the screen). */
    fun refreshItems() = notifyItemRangeChanged(headerLayoutCount, data.size)

    /** [listener] gets each item (and its position) whose row comes on screen. */
    fun setOnItemShowListener(listener: (T, Int) -> Unit) {
        onItemShow = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        watchShownRows(recyclerView) { item, position -> onItemShow?.invoke(item, position) }
    }
}
