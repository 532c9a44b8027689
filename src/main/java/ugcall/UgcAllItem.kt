package ugcall

import app.core.ViewBindingItem
import app.resources.R
import app.util2.NumberFormatter
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemUgcBinding
import kotlinx.coroutines.CoroutineScope

/** One UGC game of a card's full list: cover, name, author and plays; a tap opens it. */
data class UgcAllItem(
    val game: ChoiceGameInfo,
    val onClick: () -> Unit,
) : ViewBindingItem<ItemEditorHomeDataListItemUgcBinding>(R.layout.item_editor_home_data_list_item_ugc) {

    override fun onBind(binding: ItemEditorHomeDataListItemUgcBinding) {
        imageLoader(binding).load(game.imageUrl ?: game.iconUrl).into(binding.cover)
        imageLoader(binding).load(game.avatar).circleCrop().into(binding.avatar)
        binding.titleText.text = game.displayName ?: game.title
        binding.nameText.text = game.nickname
        binding.timeText.text = binding.root.context.getString(
            R.string.game_list_item_play_num,
            NumberFormatter.format(game.playCountTotal ?: 0L)
        )
        binding.root.setOnClickListener { onClick() }
    }
}

fun ModelCollector.ugcAllItem(game: ChoiceGameInfo, scope: CoroutineScope, onClick: () -> Unit) =
    add(UgcAllItem(game, onClick).id("UgcAll-${game.code}-${game.offset}"))
