/*
 * Binds one cloth's icon into a reusable view and reports taps to a ClothClickListener, but only
 * for viewable cloths. Click wiring is set or removed on every bind and cleared on unbind.
 */
package app.feed.ugc

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.gone
import app.lifecycle2.setOnClick
import app.lifecycle2.visible
import app.resources.MainResourceIds
import com.talrotix.gpark.data.model.outfit.ProfileCurrentCloth
import com.talrotix.gpark.databinding.ItemProfileUgcClothBinding
import com.talrotix.gpark.R

data class ProfileUgcClothItem(
    val item: ProfileCurrentCloth,
    val position: Int,
    val listener: ClothClickListener,
) : ViewBindingItem<ItemProfileUgcClothBinding>(R.layout.item_profile_ugc_cloth){
    override fun bind(binding: ItemProfileUgcClothBinding) {
        imageLoader(binding).load(item.iconUrl).into(binding.clothShapeImage)
        // viewable controls both the firstImage badge and whether the root is tappable at all.
        if (item.viewable) {
            binding.firstImage.visible()
            binding.root.setOnClick { notifyClick(this, it) }
        } else {
            binding.firstImage.gone()
            // A reused view may still carry the click from an earlier viewable cloth, so it has to
            // be cleared here.
            binding.root.clearClick()
        }
    }

    override fun unbind(binding: ItemProfileUgcClothBinding) {
        binding.root.clearClick()
    }

    private companion object {
        /**
         * Reports the position stored at model creation, not the view's current adapter position.
         */
        fun notifyClick(item: ProfileUgcClothItem, view: View) {
            item.listener.onClothClick(item.item, item.position)
        }
    }
}
