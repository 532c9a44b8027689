/*
 * Binds one chat room entry of a choice card. It sizes the row either to fill its parent or to the
 * fixed fitItemWidth, then hands cover, title, tag, player count, avatars and style to
 * RoomItemBinder, sharing a single request manager and context. The same matchParent and
 * fitItemWidth values drive both the local sizing and bindTitle. A full rebind also runs when the
 * model is rebound against a previous model or with payloads. Root clicks report through
 * onItemChildClick, and click id 0 through onItemClick.
 */
package app.choice.card

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.core.ViewBindingItem
import app.lifecycle2.context
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnClick
import app.lifecycle2.setSize
import app.lifecycle2.setWidth
import app.lifecycle2.toast
import app.resources.R
import app.room.RoomItemBinder
import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.databinding.AdapterItemRoomBinding

data class ChoiceRoomCardItem(
    private val item: ChatRoomInfo,
    private val position: Int,
    private val card: ChoiceCardInfo,
    private val cardPosition: Int,
    private val matchParent: Boolean,
    private val fitItemWidth: Int,
    private val listener: ChoiceCardListener
) : ViewBindingItem<AdapterItemRoomBinding>(R.layout.adapter_item_room) {
    /**
     * Width is set on the root and on innerLayout together. In the non-matching case the root
     * wraps content, so fitItemWidth on innerLayout fixes the item's width.
     */
    override fun bind(binding: AdapterItemRoomBinding) {
        if (matchParent) {
            binding.root.setSize(width = MATCH_PARENT, height = WRAP_CONTENT)
            binding.innerLayout.setWidth(MATCH_PARENT)
        } else {
            binding.root.setSize(width = WRAP_CONTENT, height = WRAP_CONTENT)
            binding.innerLayout.setWidth(fitItemWidth)
        }
        binding.root.setMargins(end = binding.dp(10))
        val requestManager = binding.getRequestManager()

        RoomItemBinder.bindCover(requestManager, binding, item)

        // The title binder also receives the sizing mode and width, so its output can depend on
        // how wide the item is laid out.
        RoomItemBinder.bindTitle(
            matchParent, fitItemWidth, binding.context, binding, item
        )

        RoomItemBinder.bindTag(binding.context, binding, item)

        RoomItemBinder.bindPlayerCount(binding.context, binding, item)

        RoomItemBinder.bindAvatars(requestManager, binding, item)

        RoomItemBinder.bindStyle(binding, item)

        binding.root.setOnClick {
            listener.onItemChildClick(cardPosition, card, position, item, false)
        }
    }

    /**
     * The previously bound model is not compared. Every field is rebound from this model.
     */
    override fun bindPrevious(
        binding: AdapterItemRoomBinding, previouslyBoundModel: EpoxyModel<*>
    ) {
        bind(binding)

    }

    /**
     * Payloads are ignored. Any partial update becomes a full bind.
     */
    override fun bindPayloads(binding: AdapterItemRoomBinding, payloads: List<Any>) {
        bind(binding)

    }

    /**
     * Only click id 0 reaches the listener.
     */
    override fun onClick(clickId: Int, view: View) {
        when (clickId) {
            0 -> {
                listener.onItemClick(cardPosition, card, position, item, false)
            }
        }
    }

}
