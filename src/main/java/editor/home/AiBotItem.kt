package editor.home

import app.core.ViewBindingItem
import app.lifecycle2.setLayoutWidth
import app.lifecycle2.setMargins
import app.resources.R
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemAibotBinding

/**
 * An AI bot card of the home feed, [width] wide: its icon, name, description and labels.
 */
data class EditorHomeDataListItemAiBot(
    val position: Int,
    val item: BotInfo,
    val marginStart: Int,
    val marginEnd: Int,
    val marginBottom: Int,
    val width: Int,
    val clickListener: (Int, BotInfo) -> Unit
) : ViewBindingItem<ItemEditorHomeDataListItemAibotBinding>(R.layout.item_editor_home_data_list_item_aibot) {

    override fun onBind(binding: ItemEditorHomeDataListItemAibotBinding) {
        binding.root.setLayoutWidth(width)
        binding.root.setMargins(start = marginStart, end = marginEnd, bottom = marginBottom)
        imageLoader(binding).load(item.icon).into(binding.avatar)
        binding.nameText.text = item.name
        binding.descText.text = item.description
        populateBotLabels(item.tagInfoList, binding.tagsLayout)
        binding.root.setOnClickListener {
            clickListener.invoke(position, item)
        }
    }
}
