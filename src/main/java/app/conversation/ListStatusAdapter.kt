/*
 * Renders at most one status row for a list. Empty and Error each become a single item, while
 * Success clears the data. For Empty and Error, convert sizes the row to the RecyclerView height
 * left over by the children currently laid out, so the message fills the remaining space. Success
 * resets the row to wrap content. The click listeners are kept in fields and attached only during
 * bind, so a listener must be set before the status is bound for it to take effect.
 */
package app.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lifecycle2.setVisible
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.talrotix.gpark.data.model.ListStatus
import com.talrotix.gpark.databinding.ViewListStatusLayoutBinding
import java.util.Collections
import ui.view.tree.children

class ListStatusAdapter :
    BaseBindingAdapter<ListStatus, ViewListStatusLayoutBinding>() {
    private var emptyClickListener: View.OnClickListener? = null
    private var errorClickListener: View.OnClickListener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewListStatusLayoutBinding {
        return ViewListStatusLayoutBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: BindingViewHolder<ViewListStatusLayoutBinding>,
        item: ListStatus,
        position: Int
    ) {
        // Both listeners are cleared first, so a rebind with a different status does not keep the
        // previous state's click handler.
        holder.binding.contentLayout.setOnClickListener(null)
        holder.binding.emptyLayout.setOnClickListener(null)
        when (item) {
            is ListStatus.Empty -> {
                holder.binding.contentLayout.setVisible(true)
                holder.binding.emptyLayout.setVisible(false)
                holder.binding.titleText.text = item.message
                holder.binding.contentLayout.setOnClickListener(emptyClickListener)

                val parentHeight = getRecyclerView().measuredHeight
                val childHeight = getRecyclerView().children.map {
                    getEmptyChildHeight(it)
                }.sum()
                // The row is given the leftover height. For example, a RecyclerView measured at
                // 1200 px with attached children measured at 300 and 400 px gives a 500 px row.
                val placeHolderHeight = parentHeight - childHeight

                var layoutParams = holder.itemView.layoutParams
                layoutParams.height = placeHolderHeight
                holder.itemView.layoutParams = layoutParams
            }

            is ListStatus.Error -> {
                holder.binding.contentLayout.setVisible(false)
                holder.binding.emptyLayout.setVisible(true)
                holder.binding.emptyLayout.setOnClickListener(errorClickListener)

                val parentHeight = getRecyclerView().measuredHeight
                val childHeight = getRecyclerView().children.map {
                    getErrorChildHeight(it)
                }.sum()
                // This uses the same leftover-height calculation as the Empty branch, via
                // getErrorChildHeight, which also returns each child's measured height.
                val placeHolderHeight = parentHeight - childHeight

                var layoutParams = holder.itemView.layoutParams
                layoutParams.height = placeHolderHeight
                holder.itemView.layoutParams = layoutParams
            }

            is ListStatus.Success -> {
                holder.binding.contentLayout.setVisible(false)
                holder.binding.emptyLayout.setVisible(false)

                var layoutParams = holder.itemView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Success maps to an empty list, so the status row disappears. Any other status replaces the
     * data with exactly one item.
     */
    fun submitStatus(status: ListStatus) {
        if (status is ListStatus.Success) {
            replaceData(emptyList())
        } else {
            replaceData(Collections.singletonList(status))
        }
    }

    /**
     * The listener is only stored here and reaches the view on the next bind of an Error item.
     */
    fun setErrorClickListener(listener: View.OnClickListener?) {
        errorClickListener = listener
    }

    fun setEmptyClickListener(listener: View.OnClickListener?) {
        emptyClickListener = listener
    }

    private fun getEmptyChildHeight(child: View): Int {
        return child.measuredHeight
    }

    private fun getErrorChildHeight(child: View): Int {
        return child.measuredHeight
    }
}
