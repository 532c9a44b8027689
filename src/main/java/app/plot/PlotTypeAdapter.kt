package app.plot

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

/**
 * A list of [PlotItem]s whose rows are made by the delegate registered for each item's view type.
 * A click on a row hands its position and item to the listener.
 */
open class PlotTypeAdapter : ListAdapter<Any, PlotViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {
    private val delegates = HashMap<Int, PlotItemDelegate<*, *>>()
    private var itemClickListener: ((Int, Any) -> Unit)? = null

    fun registerDelegate(viewType: Int, delegate: PlotItemDelegate<*, *>) {
        delegates[viewType] = delegate
    }

    fun getOnItemClickListener(): ((Int, Any) -> Unit)? = itemClickListener

    fun setOnItemClickListener(listener: ((Int, Any) -> Unit)?) {
        itemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int = (getItem(position) as PlotItem).viewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlotViewHolder =
        delegates.getValue(viewType).createViewHolder(LayoutInflater.from(parent.context), parent, false)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: PlotViewHolder, position: Int) {
        val item = getItem(position)
        (delegates.getValue(getItemViewType(position)) as PlotItemDelegate<Any, ViewBinding>)
            .bindItem(holder.binding, position, item)
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != -1) itemClickListener?.invoke(at, getItem(at))
        }
    }
}
