/*
 * Stores the item, child and attach callbacks and wires them onto a holder's views in bind. Every
 * click path reads the holder's bindingAdapterPosition at click time, not at bind time. A callback
 * therefore gets the current position, and is skipped when the holder has none. The setters only
 * store the callback, so a holder gets a listener only if it was set before bind ran for that
 * holder. Child listeners only reach views whose ids were registered before bind.
 */
package app.paging2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.setClickListener
import java.util.LinkedHashSet

class ItemListenerDelegate : ItemListeners {

    private var onItemClickListener: ((View, Int) -> Unit)? = null
    private var onItemLongClickListener: ((View, Int) -> Boolean)? = null
    private var onChildClickListener: ((View, Int) -> Unit)? = null
    private var onChildLongClickListener: ((View, Int) -> Boolean)? = null
    private var onViewAttachedListener: ((View, Int) -> Unit)? = null
    private var childClickIds: LinkedHashSet<Int>? = null
    private var childLongClickIds: LinkedHashSet<Int>? = null

    override fun bind(holder: BindingViewHolder<*>) {
        onItemClickListener?.let { listener ->
            holder.itemView.setClickListener(block = { view ->
                invokeItemClick(holder, listener, view)
            })
        }
        // The callback's Boolean, or false when the position is missing, is returned to Android as
        // whether the long click was consumed.
        onItemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener { view ->
                invokeItemLongClick(holder, listener, view)
            }
        }
        onChildClickListener?.let { listener ->
            childClickIds?.forEach { childClickId ->
                holder.itemView.findViewById<View>(childClickId)?.let { it.setClickListener { view ->
                    invokeChildClick(holder, listener, it, view)
                } }
            }
        }
        onChildLongClickListener?.let { listener ->
            childLongClickIds?.forEach { childClickId ->
                holder.itemView.findViewById<View>(childClickId)?.let { it.setOnLongClickListener { view ->
                    invokeChildLongClick(holder, listener, it, view)
                } }
            }
        }
    }

    override fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun addChildClickViewIds(vararg ids: Int) {
        // The set is created on first use. As a LinkedHashSet it keeps each id once, in
        // registration order, so wiring order in bind follows that order.
        childClickIds ?: LinkedHashSet<Int>().also { childClickIds = it }
        ids.forEach {
            childClickIds?.add(it)
        }
    }

    override fun getOnViewAttachedListener(): ((View, Int) -> Unit)? {
        return onViewAttachedListener
    }

    override fun setOnViewAttachedListener(listener: ((View, Int) -> Unit)?) {
        onViewAttachedListener = listener
    }

    override fun setOnItemLongClickListener(listener: ((View, Int) -> Boolean)?) {
        onItemLongClickListener = listener
    }

    override fun setOnChildClickListener(listener: ((View, Int) -> Unit)?) {
        onChildClickListener = listener
    }

    companion object {
        private fun ItemListenerDelegate.invokeItemClick(
            it: BindingViewHolder<*>,
            block: (View, Int) -> Unit,
            view: View
        ) {
            // NO_POSITION, for example for a holder whose item was just removed, suppresses the
            // callback instead of passing -1.
            it.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let {
                    block.invoke(view, it)
                }
        }

        private fun ItemListenerDelegate.invokeItemLongClick(
            it: BindingViewHolder<*>,
            block: (View, Int) -> Boolean,
            view: View
        ): Boolean {
            return it.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let { block.invoke(view, it) } ?: false
        }

        private fun ItemListenerDelegate.invokeChildClick(
            it: BindingViewHolder<*>,
            block: (View, Int) -> Unit,
            view: View,
            childView: View
        ) {
            // The callback receives the child view found by id in bind, together with the adapter
            // position at click time.
            it.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let {
                    block.invoke(view, it)
                }
        }

        private fun ItemListenerDelegate.invokeChildLongClick(
            it: BindingViewHolder<*>,
            block: (View, Int) -> Boolean,
            view: View,
            childView: View
        ): Boolean {
            // Same rule as the item long click: the callback's result, or false when the position
            // is missing.
            return it.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let { block.invoke(view, it) } ?: false
        }
    }

}
