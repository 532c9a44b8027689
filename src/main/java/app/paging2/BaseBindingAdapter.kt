/*
 * Base RecyclerView adapter that keeps its items in one ArrayList and binds each item through the
 * subclass's createBinding and convert. Listener calls are forwarded to the delegate. Its bind is
 * applied to each holder as it is created, so listeners set later do not reach holders that
 * already exist. The add, set and remove helpers change the list first and then send the matching
 * change notification. context and getRecyclerView only work after onAttachedToRecyclerView.
 */
package app.paging2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, Binding : ViewBinding>(
    private val data: ArrayList<T> = ArrayList(),
    private val delegate: ItemListeners = ItemListenerDelegate(),
) : RecyclerView.Adapter<BindingViewHolder<Binding>>(), ItemListeners by delegate {

    private var recyclerView: RecyclerView? = null
    /**
     * Set on attach and never cleared on detach. Reading it, or context, before the first attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context2: Context
        private set

    /** The context of the RecyclerView this adapter is attached to. */
    val context: Context get() = context2

    /**
     * Returns the backing list itself as a read-only view, so it reflects every later change.
     */
    fun getData(): List<T> {
        return data
    }

    open fun getItem(position: Int): T {
        // With 3 items, position 3 or -1 throws IllegalStateException, and the message gives both
        // the position and the size.
        if (position in 0..data.lastIndex) {
            return data[position]
        } else {
            throw IllegalStateException("position=$position, data size=${data.size}")
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        this.context2 = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: BindingViewHolder<Binding>, position: Int) {
        convert(holder, getItem(position), position)
    }

    open fun onBindItemWithPayloads(holder: BindingViewHolder<Binding>, item: T, position: Int, payloads: List<Any>) {

    }

    override fun onBindViewHolder(holder: BindingViewHolder<Binding>, position: Int, payloads: MutableList<Any>) {
        // The base payload overload calls the two-argument onBindViewHolder, so convert runs
        // first. onBindItemWithPayloads then gets the same item, even when payloads is empty.
        super.onBindViewHolder(holder, position, payloads)
        onBindItemWithPayloads(holder, getItem(position), position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Binding> {
        return BindingViewHolder(
            createBinding(
                LayoutInflater.from(parent.context),
                parent,
                viewType,
            )
        ).also(::bind)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<Binding>) {
        super.onViewAttachedToWindow(holder)
        // The position passed here can be NO_POSITION; unlike the click paths in the delegate, it
        // is not filtered.
        getOnViewAttachedListener()?.invoke(holder.itemView, holder.bindingAdapterPosition)
    }

    abstract fun convert(holder: BindingViewHolder<Binding>, data: T, position: Int)

    abstract fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): Binding


    fun addData(newData: List<T>?, position: Int = -1) {
        if (newData == null) {
            return
        }
        // A non-negative position must not exceed the current size, or addAll throws
        // IndexOutOfBoundsException.
        if (position >= 0) {
            data.addAll(position, newData)
        } else {
            data.addAll(newData)
        }
        // When appending, the range starts at the old size. For example, 5 items plus 2 new gives
        // size 7, so the notification starts at 5 with a count of 2.
        notifyItemRangeInserted(if (position >= 0) position else getData().size - newData.size, newData.size)
        // The full refresh only fires when the list is still empty, that is, when an empty newData
        // was added to an empty list.
        notifyIfSizeEquals(0)
    }

    /** Shows [newData] in place of the current items. */
    fun setNewData(newData: List<T>?) {
        data.clear()
        newData?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun addItem(item: T?) {
        if (item == null) {
            return
        }
        data.add(item)
        notifyItemInserted(getData().size - 1)
        notifyIfSizeEquals(0)
    }


    fun replaceData(data: List<T>?) {
        this.data.clear()
        // The incoming list is copied before it is appended. A null or empty list just leaves the
        // adapter cleared.
        if (data?.isNotEmpty() == true) {
            this.data += ArrayList(data)
        }
        notifyDataSetChanged()
    }

    fun setItem(position: Int, item: T?) {
        if (item == null) {
            return
        }
        // Only positions at or past the end are ignored; a negative position reaches the list and
        // throws.
        if (position >= getData().size) {
            return
        }
        this.data[position] = item
        notifyItemChanged(position)
    }

    fun removeItem(position: Int) {
        if (position >= data.size) {
            return
        }
        this.data.removeAt(position)
        notifyItemRemoved(position)
        notifyIfSizeEquals(0)
        // Rebinds the items that shifted down. For example, removing index 2 of 5 leaves 4 items,
        // and indexes 2 to 3 are refreshed.
        notifyItemRangeChanged(position, getData().size - position)
    }

    fun clearData() {
        this.data.clear()
        notifyDataSetChanged()
    }

    fun notifyIfSizeEquals(size: Int) {
        if (getData().size == size) {
            notifyDataSetChanged()
        }
    }

    fun getRecyclerView(): RecyclerView {
        // Throws before the first attach and again after a detach.
        return recyclerView ?: throw IllegalStateException("call this after onAttachedToRecyclerView")
    }

}
