/*
 * Epoxy model for one profile map tab. bind sets the tab's title and selected state and wires a
 * debounced click to the listener, and unbind removes that click. equals and hashCode cover all
 * four constructor values, which lets Epoxy tell when a tab must be bound again.
 */
package app.profilemap

import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.ProfileMapTab
import com.talrotix.gpark.databinding.ItemProfileMapsTabBinding
import app.core.ViewBindingItem
import app.lifecycle2.setOnDebouncedClickListener
import app.lifecycle2.unsetOnClick

class ProfileMapTabItem(
    private val item: ProfileMapTab,
    private val gameType: Int,
    private val position: Int,
    private val listListener: ProfileMapListener?
) : ViewBindingItem<ItemProfileMapsTabBinding>(R.layout.item_profile_maps_tab) {

    override fun bind(binding: ItemProfileMapsTabBinding) {
        binding.root.setText(item.titleRes)
        // A tab is selected only when its type equals gameType. For example, a tab of type 2 is
        // selected when gameType is 2.
        binding.root.isSelected = item.type == gameType
        // Clicks within 233 ms of each other are debounced. The listener is nullable, so with no
        // listener a click does nothing.
        binding.root.setOnDebouncedClickListener(233) {
            listListener?.onTabClick(item, position)
        }
    }

    override fun unbind(binding: ItemProfileMapsTabBinding) {
        // Clears the click so a recycled view cannot report this item's tab and position.
        binding.root.unsetOnClick()
    }

    /**
     * The listener is compared too, so passing a new listener instance makes the model unequal and
     * triggers a rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileMapTabItem) return false
        if (item != other.item) return false
        if (gameType != other.gameType) return false
        if (position != other.position) return false
        if (listListener != other.listListener) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal models give equal hashes.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + gameType
        result = 31 * result + position
        result = 31 * result + (listListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileMapTabItem(item=$item, gameType=$gameType, position=$position, listListener=$listListener)"
    }

}
