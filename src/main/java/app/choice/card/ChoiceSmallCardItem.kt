/*
 * Binds one game entry of a choice card into the small card layout. Apart from a 10dp end margin,
 * all content binding is delegated to ChoiceGameBinder, which gets the context, request manager,
 * game and binding. Root clicks go to onItemChildClick, and click id 0 to onItemClick, with the
 * same card and item positions.
 */
package app.choice.card

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.context
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnClick
import app.resources.R
import app.util2.ChoiceGameBinder
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.databinding.AdapterChoiceCardItemSmallBinding

data class ChoiceSmallCardItem(
    private val item: ChoiceGameInfo,
    private val position: Int,
    private val card: ChoiceCardInfo,
    private val cardPosition: Int,
    private val listener: ChoiceCardListener
) : ViewBindingItem<AdapterChoiceCardItemSmallBinding>(R.layout.adapter_choice_card_item_small) {
    override fun bind(binding: AdapterChoiceCardItemSmallBinding) {
        binding.root.setMargins(end = binding.dp(10))
        // The trailing false is passed through to ChoiceGameBinder unchanged.
        ChoiceGameBinder.bind(
            binding.context, binding.getRequestManager(),
            item, binding, false,
        )

        binding.root.setOnClick {
            listener.onItemChildClick(cardPosition, card, position, item, false)
        }
    }

    /**
     * Click ids other than 0 do nothing.
     */
    override fun onClick(clickId: Int, view: View) {
        when (clickId) {
            0 -> {
                listener.onItemClick(cardPosition, card, position, item, false)
            }
        }
    }

}
