package friendlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BindingHolder
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.im.MgsFriendInfo
import com.talrotix.gpark.databinding.ItemMgsExpandFriendBinding
import extension.pickDisplayName

/**
 * The player's friends in the in-game room's friend tab: avatar and name; taps on the child views
 * named by [setEmptyView] reach the listener with the row's position.
 */
class FriendAdapter : PagingDataAdapter<MgsFriendInfo, BindingHolder<ItemMgsExpandFriendBinding>>(DIFF) {
    private val childClickIds = ArrayList<Int>()
    private var childClickListener: ((View, Int) -> Unit)? = null

    /** The ids of the row's child views whose taps are reported. */
    fun setEmptyView(vararg viewIds: Int) {
        childClickIds.addAll(viewIds.toList())
    }

    fun setOnItemChildClickListener(listener: (View, Int) -> Unit) {
        childClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemMgsExpandFriendBinding> =
        BindingHolder(ItemMgsExpandFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<ItemMgsExpandFriendBinding>, position: Int) {
        val item = getItem(position) ?: return
        Glide.with(holder.binding.firstImage).load(item.friendInfo.avatar).into(holder.binding.firstImage)
        holder.binding.firstTextView.text = item.friendInfo.pickDisplayName().orEmpty()
        childClickIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                childClickListener?.invoke(view, holder.bindingAdapterPosition)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MgsFriendInfo>() {
            override fun areItemsTheSame(oldItem: MgsFriendInfo, newItem: MgsFriendInfo) = oldItem.friendInfo.uuid == newItem.friendInfo.uuid
            override fun areContentsTheSame(oldItem: MgsFriendInfo, newItem: MgsFriendInfo) = oldItem == newItem
        }
    }
}
