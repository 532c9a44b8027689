/*
 * Binds a system header row from one SysHeaderInfo, reusing the friend-request header layout. The
 * row shows the unread count, a last-message preview, a circular avatar, the title and the
 * formatted last-modified time. Holders are created non-recyclable, so the RecyclerView keeps the
 * row's view rather than reusing it for another position.
 */
package app.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.databinding.ViewFriendRequestsHeaderBinding
import app.lifecycle2.setVisible
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.util2.DateUtils

class SysHeaderAdapter :
    BaseBindingAdapter<SysHeaderInfo, ViewFriendRequestsHeaderBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewFriendRequestsHeaderBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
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
        item: SysHeaderInfo,
        position: Int
    ) {
        // Unread counts above 99 show as "99+". An unread count of 0 passes false to setVisible
        // and still sets the text to "0".
        holder.binding.thirdLabel.setVisible(item.unread >= 1)
        holder.binding.thirdLabel.text = if (item.unread > 99) "99+" else item.unread.toString()
        // The preview label's visibility depends on lastMsgSimple being neither null nor empty,
        // and its text is set from the same value further down.
        holder.binding.secondLabel.setVisible(!item.lastMsgSimple.isNullOrEmpty())

        // Glide.with on the view ties the image request to that view's lifecycle owner. The
        // friend-request row shows the app's own request icon.
        Glide.with(holder.binding.avatarView)
            .load(if (item.isRequestFriend) item.requestFriendIcon else item.icon)
            .circleCrop()
            .into(holder.binding.avatarView)

        holder.binding.fourthLabel.text = item.title
        holder.binding.secondLabel.text = item.lastMsgSimple
        // lastModifyTime is passed unchanged to DateUtils.dateTimeFormat, and the result becomes
        // firstLabel's text.
        holder.binding.firstLabel.text = DateUtils.dateTimeFormat(item.lastModifyTime)
    }
}
