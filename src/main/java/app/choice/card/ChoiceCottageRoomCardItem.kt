/*
 * Binds one house (room) entry of a choice card into a card-style row whose width either fills its
 * parent or is fixed to fitItemWidth. It loads the cover and owner avatar through the binding's
 * request manager, falling back to default drawables on error, and fills the owner, description
 * and occupancy texts. Clicks on the root go to the listener's onItemChildClick, while click id 0
 * goes to onItemClick. Both calls carry the same card position, card, item position and item.
 * Being a data class, its equality covers all seven constructor properties, the listener included.
 */
package app.choice.card

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.core.ViewBindingItem
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnClick
import app.lifecycle2.setSize
import app.lifecycle2.setWidth
import app.resources.R
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.databinding.ItemHomeRoomBinding

data class ChoiceCottageRoomCardItem(
    private val item: House,
    private val position: Int,
    private val card: ChoiceCardInfo,
    private val cardPosition: Int,
    private val matchParent: Boolean,
    private val fitItemWidth: Int,
    private val listener: ChoiceCardListener
) : ViewBindingItem<ItemHomeRoomBinding>(R.layout.item_home_room) {
    /**
     * The root width and the container width are set together in each branch. The root wraps its
     * content when not matching the parent, so the fixed container width is what decides the
     * item's visible width.
     */
    override fun bind(binding: ItemHomeRoomBinding) {
        if (matchParent) {
            binding.root.setSize(width = MATCH_PARENT, height = WRAP_CONTENT)
            binding.containerView.setWidth(MATCH_PARENT)
        } else {
            binding.root.setSize(width = WRAP_CONTENT, height = WRAP_CONTENT)
            binding.containerView.setWidth(fitItemWidth)
        }
        // Every item gets a 10dp end margin, which spaces consecutive items in a row.
        binding.root.setMargins(end = binding.dp(10))

        val requestManager = binding.getRequestManager()
        requestManager.load(item.image)
            .error(R.drawable.image_default)
            .into(binding.coverImage)

        // The count text shows the owner's nickname, not a number.
        binding.countText.text = item.ownerNickname


        requestManager.load(item.ownerAvatar)
            .error(R.drawable.avatar_default)
            .into(binding.thumbImage)

        binding.titleText.text = item.description
        // Shows occupancy as current over limit, e.g. number 3 and limitNumber 8 give "3/8".
        binding.subtitleText.text = "${item.number}/${item.limitNumber}"

        binding.root.setOnClick {
            listener.onItemChildClick(cardPosition, card, position, item, false)
        }
    }

    /**
     * Only click id 0 is handled. Any other id is ignored.
     */
    override fun onClick(clickId: Int, view: View) {
        when (clickId) {
            0 -> {
                listener.onItemClick(cardPosition, card, position, item, false)
            }
        }
    }

}
