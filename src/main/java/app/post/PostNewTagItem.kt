/*
 * Shows a tag chosen for a new post as "#" plus its name, with its formatted view count placed in
 * a string resource. Tapping anywhere on the row reports the tag as removed, and unbind clears
 * that click.
 */
package app.post

import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.setWithBlockingClick
import app.resources.MainResourceIds
import app.resources.ResourceIds
import app.util2.NumberFormatter
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.databinding.AdapterPublishNewPostTagBinding
import com.talrotix.gpark.ui.post.v2.PublishPostListener

data class PostNewTagItem(
    val item: PostTag,
    val listener: PublishPostListener
) : ViewBindingItem<AdapterPublishNewPostTagBinding>(
    ResourceIds.inflateAdapterPublishNewPostTag
) {
    override fun bind(binding: AdapterPublishNewPostTagBinding) = with(binding) {
        firstText.text = "#${item.tagName}"
        secondText.text = root.context.getString(MainResourceIds.viewCountText, NumberFormatter.format(item.viewCount))
        root.setWithBlockingClick { listener.onTagRemoved(item) }
    }

    override fun unbind(binding: AdapterPublishNewPostTagBinding) = with(binding) {
        root.clearClick()
    }
}
