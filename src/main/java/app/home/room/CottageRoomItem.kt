/*
 * Binds one House to a room card. It sizes the cover to the given width and loads the cover and
 * owner avatar images with Glide. It fills in the owner nickname, description and an occupancy
 * count, and passes taps on the container to the caller's callback.
 */
package app.home.room

import app.core.ViewBindingItem
import app.lifecycle2.setWidth
import app.resources.AvatarOptions
import app.resources.MainResourceIds
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.databinding.ItemHomeAllRoomBinding
import com.talrotix.gpark.R

data class CottageRoomItem(
    val item: House,
    val itemWidth: Int,
    val onClick: (item: House) -> Unit,
) : ViewBindingItem<ItemHomeAllRoomBinding>(R.layout.item_home_all_room) {
    override fun bind(binding: ItemHomeAllRoomBinding) = with(binding) {
        coverImage.setWidth(itemWidth)
        Glide.with(root.context)
            .load(item.image)
            .placeholder(AvatarOptions.placeholderRes)
            .error(AvatarOptions.placeholderRes)
            .into(coverImage)
        countText.text = item.ownerNickname
        // The avatar load sets no placeholder or error image, unlike the cover load above.
        Glide.with(root.context)
            .load(item.ownerAvatar)
            .into(thumbImage)
        titleText.text = item.description
        // Shows current over limit, so number 3 with limitNumber 8 reads "3/8".
        subtitleText.text = "${item.number}/${item.limitNumber}"
        containerView.setOnClickListener {
            onClick(item)
        }
    }
}
