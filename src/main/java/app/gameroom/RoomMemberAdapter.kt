/*
 * Shows each room member as a round avatar. Glide loads the member's avatar URL into the item's
 * image view, crops it to a circle, and shows the default avatar until the image arrives.
 */
package app.gameroom

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.resources.AvatarOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.talrotix.gpark.data.model.GameRoomMembers
import com.talrotix.gpark.databinding.ItemDetailRoomUserBinding

class RoomMemberAdapter : BaseQuickBindingAdapter<GameRoomMembers, ItemDetailRoomUserBinding>() {

    override fun convert(holder: BindingHolder<ItemDetailRoomUserBinding>, item: GameRoomMembers) {
        // Only the avatar is bound; no other member field is shown in the item.
        Glide.with(context)
            .load(item.avatar)
            .placeholder(AvatarOptions.DEFAULT_AVATAR)
            .transform(CircleCrop())
            .into(holder.binding.avatar)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemDetailRoomUserBinding =
        ItemDetailRoomUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
