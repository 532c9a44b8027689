/*
 * Binds a section heading, showing a see-all control only when asked to.
 */
package app.community.feed

import androidx.core.view.isVisible
import app.core.ViewBindingItem
import app.lifecycle2.setOnClick
import app.resources.R
import com.talrotix.gpark.databinding.ItemTitleCommunityTopicBinding

data class CommunityTitle(
    val title: String,
    val showSeeAll: Boolean,
    val listener: CommunityTitleListener?
) : ViewBindingItem<ItemTitleCommunityTopicBinding>(R.layout.item_title_community_topic) {
    override fun bind(binding: ItemTitleCommunityTopicBinding) {
        binding.subtitleText.text = title
        // titleText serves as the see-all control. It is hidden when showSeeAll is false, and it
        // gets a click handler only when it is shown and a listener exists.
        binding.titleText.isVisible = showSeeAll
        if (showSeeAll && listener != null) {
            binding.titleText.setOnClick {
                listener.onSeeAllClick()
            }
        }
    }
}
