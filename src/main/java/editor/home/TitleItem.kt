/*
 * Binds a section header with the group's title and an optional "see all" control. A tap on that
 * control sends this item's position and group to the callback, and the listener is removed again
 * when the view is unbound.
 */
package editor.home

import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.visible
import app.resources.R
import com.talrotix.gpark.data.model.editor.GroupedData
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemTitleBinding

data class EditorHomeDataListItemTitle(
    val position: Int,
    val item: GroupedData<*>,
    val showSeeAll: Boolean,
    val seeAllListener: (Int, GroupedData<*>) -> Unit
) :
    ViewBindingItem<ItemEditorHomeDataListItemTitleBinding>(R.layout.item_editor_home_data_list_item_title) {

    override fun onBind(binding: ItemEditorHomeDataListItemTitleBinding) {
        binding.title.text = item.title
        binding.seeAll.setOnClickListener {
            seeAllListener.invoke(position, item)
        }

        // The divider shares its visibility with seeAll, so both appear or disappear together.
        binding.seeAll.visible(showSeeAll)
        binding.divider.visible(showSeeAll)
    }

    override fun onUnbind(binding: ItemEditorHomeDataListItemTitleBinding) {
        // Removes the listener so that a recycled view holds no callback that refers to this
        // item's position and group.
        binding.seeAll.clearClick()
    }
}
