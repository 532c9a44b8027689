/*
 * Binds one game entry of a choice card into a fixed-width creator layout. It shows the game's
 * creator avatar and nickname, the game icon and display name, and a formatted playing count.
 * Images share the binding's request manager. Root clicks go to onItemChildClick, and click id 0
 * to onItemClick, both with the card position, card, item position and item.
 */
package app.choice.card

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnClick
import app.lifecycle2.setWidth
import app.resources.R
import app.util2.NumberFormatter
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.databinding.AdapterChoiceUgcCreateFullBinding

data class ChoiceUgcCreateCardItem(
    private val item: ChoiceGameInfo,
    private val position: Int,
    private val card: ChoiceCardInfo,
    private val cardPosition: Int,
    private val itemWidth: Int,
    private val listener: ChoiceCardListener
) : ViewBindingItem<AdapterChoiceUgcCreateFullBinding>(R.layout.adapter_choice_ugc_create_full) {
    override fun bind(binding: AdapterChoiceUgcCreateFullBinding) {
        // The width comes entirely from itemWidth, with no match-parent mode like the room items
        // have.
        binding.root.setWidth(itemWidth)
        binding.root.setMargins(end = binding.dp(10))
        val requestManager = binding.getRequestManager()
        // The first image shows the creator avatar cropped to a circle, and the second shows the
        // game icon uncropped.
        requestManager.load(item.avatar).circleCrop()
            .into(binding.shapeImageFirst)
        requestManager.load(item.iconUrl).into(binding.shapeImageSecond)
        binding.textFirst.text = item.nickname
        binding.textThird.text = item.displayName
        // A missing playingCount counts as zero, so null is formatted as formatCount(0L).
        // Otherwise the Int is widened to Long first.
        binding.textSecond.text = NumberFormatter.formatCount(item.playingCount?.toLong() ?: 0L)
        binding.root.setOnClick {
            listener.onItemChildClick(cardPosition, card, position, item, false)
        }
    }

    /**
     * Only click id 0 is forwarded.
     */
    override fun onClick(clickId: Int, view: View) {
        when (clickId) {
            0 -> {
                listener.onItemClick(cardPosition, card, position, item, false)
            }
        }
    }

}
