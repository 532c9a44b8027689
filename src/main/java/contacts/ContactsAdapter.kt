package contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.friend.model.FriendInfo
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.R
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.databinding.AdapterFriendListBinding
import extension.pickDisplayName

/** The user's friends to pick from: avatar and the name they are shown under. */
class ContactsAdapter(private val glide: RequestManager) :
    BasePagingBindingAdapter<FriendInfo, AdapterFriendListBinding>(DIFF_CALLBACK) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        AdapterFriendListBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<AdapterFriendListBinding>, item: FriendInfo, position: Int) {
        with(holder.binding) {
            glide.load(item.avatar).placeholder(R.drawable.ic_friends_default_avatar).into(avatar)
            nameText.text = item.pickDisplayName()
            labelGroup.root.isVisible = item.isOfficial()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FriendInfo>() {
            override fun areItemsTheSame(oldItem: FriendInfo, newItem: FriendInfo) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: FriendInfo, newItem: FriendInfo) = oldItem == newItem
        }
    }
}
