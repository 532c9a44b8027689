/*
 * Shows room members as rows that only load each member's avatar with Glide, using a center crop.
 */
package app.room

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.room.RoomMemberInfo
import com.talrotix.gpark.databinding.AdapterMembersBinding

class RoomMemberAdapter : BaseBindingAdapter<RoomMemberInfo, AdapterMembersBinding>() {
    override fun convert(
        holder: BindingViewHolder<AdapterMembersBinding>,
        item: RoomMemberInfo,
        position: Int
    ) {
        // Glide is scoped to the avatar view, so a recycled row's new load replaces the old one.
        Glide.with(holder.binding.avatarImage)
            .load(item.avatar)
            .centerCrop()
            .into(holder.binding.avatarImage)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterMembersBinding {
        // Inflates without the parent, so the row's root layout params are not resolved against
        // the RecyclerView.
        return AdapterMembersBinding.inflate(LayoutInflater.from(parent.context))
    }
}
