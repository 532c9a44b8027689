/*
 * Draws one tab indicator of the design tag strip and marks it selected when its code equals
 * tagCode. Text colour, background and isSelected all follow that one comparison. Taps go to
 * onTagClick through a safe click listener, which is cleared on unbind.
 */
package app.feed.ugc

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.setTextColorRes
import app.resources.AvatarIdProvider
import app.resources.MainColorRes
import app.resources.MainResourceIds
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import com.talrotix.gpark.databinding.TabIndicatorProfileUgcDesignBinding
import com.talrotix.gpark.R

data class ProfileUgcDesignTabItem(
    val item: UgcDesignProfileTag,
    val tagCode: Int,
    val position: Int,
    val listener: UgcDesignListener,
) : ViewBindingItem<TabIndicatorProfileUgcDesignBinding>(R.layout.tab_indicator_profile_ugc_design) {
    override fun bind(binding: TabIndicatorProfileUgcDesignBinding) {
        binding.root.setText(item.msg)
        // Example: with tagCode 2, the tab with code 2 gets the selected colour and background,
        // and a tab with code 3 gets the unselected ones.
        if (item.code == tagCode) {
            binding.root.setTextColorRes(MainColorRes.colorSelected)
            binding.root.setBackgroundResource(AvatarIdProvider.selectedBackground)
        } else {
            binding.root.setTextColorRes(MainColorRes.colorUnselected)
            binding.root.setBackgroundResource(AvatarIdProvider.unselectedBackground)
        }
        // isSelected is set too, so any state-based drawables in the layout follow the same choice
        // as the explicit colours.
        binding.root.isSelected = item.code == tagCode
        binding.root.setOnSafeClickListener(233) { notifyClick(this, it) }
    }

    /**
     * Only the click is cleared, because bind sets text and style again every time.
     */
    override fun unbind(binding: TabIndicatorProfileUgcDesignBinding) {
        binding.root.clearClick()
    }

    private companion object {
        fun notifyClick(item: ProfileUgcDesignTabItem, view: View) {
            item.listener.onTagClick(item.item, item.position)
        }
    }
}
