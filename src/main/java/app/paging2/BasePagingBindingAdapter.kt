package app.paging2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A paging adapter whose items are shown through a view binding made by [createBinding]; item
 * and child click listeners are set through [ItemListeners].
 */
abstract class BasePagingBindingAdapter<T : Any, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val delegate: ItemListeners = ItemListenerDelegate(),
) : PagingDataAdapter<T, BindingViewHolder<VB>>(diffCallback), ItemListeners by delegate {

    private var recyclerView: RecyclerView? = null

    /** The context of the list this adapter is attached to. */
    val context: Context
        get() = recyclerView?.context ?: throw IllegalStateException("adapter is not attached")

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB?

    abstract fun convert(holder: BindingViewHolder<VB>, item: T, position: Int)

    /** Shows the changes named in payloads; by default binds the whole item again. */
    open fun convert(holder: BindingViewHolder<VB>, item: T, position: Int, payloads: List<Any>) =
        convert(holder, item, position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding = requireNotNull(createBinding(LayoutInflater.from(parent.context), parent, viewType)) {
            "no binding for view type $viewType"
        }
        return BindingViewHolder(binding).also(::bind)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        getItem(position)?.let { convert(holder, it, position) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getItem(position)?.let { convert(holder, it, position, payloads) }
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<VB>) {
        super.onViewAttachedToWindow(holder)
        getOnViewAttachedListener()?.invoke(holder.itemView, holder.bindingAdapterPosition)
    }
}
