/*
 * Renders each RoomTag as a text label and switches the text color and background drawable on
 * isSelected so that the selected tag stands out. The item type is the view model's RoomTag, whose
 * isSelected flags selectTag flips in place.
 */
package com.talrotix.gpark.ui.room.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.R
import com.talrotix.gpark.databinding.ItemTagRoomBinding
import com.talrotix.gpark.ui.room.create.HomeCreateRoomViewModel.RoomTag

class RoomTagAdapter : BaseBindingAdapter<RoomTag, ItemTagRoomBinding>() {

    /**
     * Both branches set the color and the background, so a reused view never keeps the previous
     * item's look.
     */
    override fun convert(
        holder: BindingViewHolder<ItemTagRoomBinding>,
        item: RoomTag,
        position: Int
    ) {
        holder.binding.tagText.apply {
            text = item.tag
            if (item.isSelected) {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.bg_item_tag_room_f)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.FF555A61))
                setBackgroundResource(R.drawable.bg_item_tag_room_n)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTagRoomBinding {
        // Inflated without attaching to the parent, which leaves attachment to the list.
        return ItemTagRoomBinding.inflate(inflater, parent, false)
    }

}
