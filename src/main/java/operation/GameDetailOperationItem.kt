package operation

import app.core.ViewBindingItem
import app.lifecycle2.visible
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.game.OperationInfo
import com.talrotix.gpark.databinding.ItemGameDetailOperationBinding
import interaction.InteractionListener

/**
 * One operation card (an event or notice placed on a game's page): its tag and title; a click goes
 * to the page's listener with the card's position.
 */
fun ModelCollector.operationItem(
    item: OperationInfo,
    position: Int,
    listener: InteractionListener
) = add(GameDetailOperationItem(item, position, listener).id("GameDetailOperation-$position-${item.positionId}"))

data class GameDetailOperationItem(
    private val item: OperationInfo,
    private val position: Int,
    private val listener: InteractionListener,
) : ViewBindingItem<ItemGameDetailOperationBinding>(R.layout.item_game_detail_operation) {

    override fun bind(binding: ItemGameDetailOperationBinding) = with(binding) {
        val tag = item.opTag?.tag
        textOne.text = tag
        textOne.visible(!tag.isNullOrEmpty())
        textTwo.text = item.title
        root.setOnClickListener { listener.onOperationClick(item, position) }
    }

    override fun unbind(binding: ItemGameDetailOperationBinding) {
        binding.root.setOnClickListener(null)
    }
}
