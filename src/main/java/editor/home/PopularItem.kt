/*
 * Binds one suggested game cell with its icon and name, applies the margins it was built with, and
 * passes taps to the click callback with this item's position.
 */
package editor.home

import app.core.ViewBindingItem
import app.lifecycle2.setMargins
import app.resources.R
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemPopularBinding

data class EditorHomeDataListItemPopular(
    val position: Int,
    val item: GameSuggestionInfo,
    val marginStart: Int,
    val marginEnd: Int,
    val marginBottom: Int,
    val clickListener: (Int, GameSuggestionInfo) -> Unit
) : ViewBindingItem<ItemEditorHomeDataListItemPopularBinding>(R.layout.item_editor_home_data_list_item_popular) {

    override fun onBind(binding: ItemEditorHomeDataListItemPopularBinding) {
        // Margins are set on every bind, so a recycled view takes on this item's spacing rather
        // than keeping the last one.
        binding.root.setMargins(start = marginStart, end = marginEnd, bottom = marginBottom)
        imageLoader(binding).load(item.icon).into(binding.image)
        binding.title.text = item.name
        binding.root.setOnClickListener {
            clickListener.invoke(position, item)
        }
    }
}
