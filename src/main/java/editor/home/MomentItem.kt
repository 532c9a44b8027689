/*
 * Binds one plot template cell with its material image, name and usage count, and passes taps to
 * the click callback with this item's position.
 */
package editor.home

import app.core.ViewBindingItem
import app.resources.R
import app.util2.NumberFormatter
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemMomentBinding

data class EditorHomeDataListItemMoment(
    val position: Int,
    val item: PlotTemplate,
    val clickListener: (Int, PlotTemplate) -> Unit
) : ViewBindingItem<ItemEditorHomeDataListItemMomentBinding>(R.layout.item_editor_home_data_list_item_moment) {

    override fun onBind(binding: ItemEditorHomeDataListItemMomentBinding) {
        imageLoader(binding).load(item.materialUrl).into(binding.avatar)
        binding.nameText.text = item.templateName
        // The count is formatted by NumberFormatter first and then inserted into the
        // use_count_format string, so the number style and the wording can change separately.
        binding.timeText.text = binding.root.context.getString(
            R.string.use_count_format,
            NumberFormatter.format(item.useCount)
        )
        binding.root.setOnClickListener {
            clickListener.invoke(position, item)
        }
    }
}
