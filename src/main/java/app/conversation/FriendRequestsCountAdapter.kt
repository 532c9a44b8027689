/*
 * Shows one friend-request header row whose data is a single Int count. submitCount replaces the
 * adapter's data with a one-element list, and convert binds that count into the header labels.
 */
package app.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lifecycle2.setInvisible
import app.lifecycle2.setVisible
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.talrotix.gpark.databinding.ViewFriendRequestsHeaderBinding

class FriendRequestsCountAdapter :
    BaseBindingAdapter<Int, ViewFriendRequestsHeaderBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewFriendRequestsHeaderBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The holder is marked not recyclable, so the RecyclerView does not put this header's view
        // back into its pool for reuse by another position.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewFriendRequestsHeaderBinding {
        return ViewFriendRequestsHeaderBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: BindingViewHolder<ViewFriendRequestsHeaderBinding>,
        item: Int,
        position: Int
    ) {
        val count = item
        with(holder.binding) {
            thirdLabel.setVisible(count >= 1)
            // Counts above 99 are capped in the text, so 150 shows "99+" and 42 shows "42". A
            // count of 0 passes false to setVisible for both thirdLabel and secondLabel.
            thirdLabel.text = if (count > 99) "99+" else count.toString()
            secondLabel.setVisible(count > 0)
            imageView.setVisible()
            firstLabel.setInvisible()
        }
    }

    fun submitCount(count: Int) {
        replaceData(mutableListOf(count))
    }
}
