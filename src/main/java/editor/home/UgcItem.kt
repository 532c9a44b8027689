/*
 * Binds one chosen game cell with its cover, name, playing count and the creator's avatar and
 * nickname. It applies the margins it was built with and passes taps to the click callback with
 * this item's position.
 */
package editor.home

import app.core.ViewBindingItem
import app.lifecycle2.setMargins
import app.resources.R
import app.util2.NumberFormatter
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemUgcBinding

data class EditorHomeDataListItemUGC(
    val position: Int,
    val item: ChoiceGameInfo,
    val marginStart: Int,
    val marginEnd: Int,
    val marginBottom: Int,
    val clickListener: (Int, ChoiceGameInfo) -> Unit
) : ViewBindingItem<ItemEditorHomeDataListItemUgcBinding>(R.layout.item_editor_home_data_list_item_ugc) {

    override fun onBind(binding: ItemEditorHomeDataListItemUgcBinding) {
        binding.root.setMargins(start = marginStart, end = marginEnd, bottom = marginBottom)

        imageLoader(binding).load(item.iconUrl).into(binding.cover)
        binding.nameText.text = item.displayName
        // A null playingCount is shown as the formatted value of 0, not left blank.
        binding.playingCountText.text = NumberFormatter.formatCount(item.playingCount?.toLong() ?: 0L)
        // This is a second, separate load into the avatar view, independent of the cover load
        // above.
        imageLoader(binding).load(item.avatar).into(binding.avatar)
        binding.nicknameText.text = item.nickname
        binding.root.setOnClickListener {
            clickListener.invoke(position, item)
        }
    }

}
