/*
 * Renders a card's header row: the card name goes into moreText, and tapping titleText reports the
 * whole card through onCardClick. The handler set in bind is cleared again in unbind.
 */
package app.choice.card

import app.core.ViewBindingItem
import app.lifecycle2.clearOnClick
import app.lifecycle2.setOnClick
import app.resources.R
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.databinding.ItemChoiceTitleMoreBinding

data class ChoiceTitleMoreItem(
    private val card: ChoiceCardInfo,
    private val listener: ChoiceCardListener
) : ViewBindingItem<ItemChoiceTitleMoreBinding>(R.layout.item_choice_title_more) {
    override fun bind(binding: ItemChoiceTitleMoreBinding) {
        binding.moreText.text = card.cardName
        binding.titleText.setOnClick {
            listener.onCardClick(card)
        }
    }

    /**
     * Undoes the click handler set in bind when the view is unbound.
     */
    override fun unbind(binding: ItemChoiceTitleMoreBinding) {
        binding.titleText.clearOnClick()
    }

}
