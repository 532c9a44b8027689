package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.R
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import com.talrotix.gpark.databinding.AdapterFriendSearchBinding

/** The users a friend search found: avatar, name, number and last game; the chat action is hidden on the user's own entry. */
class SearchAdapter(private val glide: RequestManager) :
    BasePagingBindingAdapter<FriendSearchInfo, AdapterFriendSearchBinding>(DIFF_CALLBACK) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        AdapterFriendSearchBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<AdapterFriendSearchBinding>, item: FriendSearchInfo, position: Int) {
        with(holder.binding) {
            glide.load(item.portrait).placeholder(R.drawable.ic_friends_default_avatar).into(avatar)
            nameText.text = item.displayName ?: item.nickname
            descText.text = item.userNumber
            subtitleText.text = item.lastPlayGameName
            subtitleText.isVisible = !item.lastPlayGameName.isNullOrEmpty()
            labelGroup.root.isVisible = item.isOfficial()
            actionText.isVisible = !item.isSelf
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FriendSearchInfo>() {
            override fun areItemsTheSame(oldItem: FriendSearchInfo, newItem: FriendSearchInfo) = oldItem.uid == newItem.uid

            override fun areContentsTheSame(oldItem: FriendSearchInfo, newItem: FriendSearchInfo) = oldItem == newItem
        }
    }
}
