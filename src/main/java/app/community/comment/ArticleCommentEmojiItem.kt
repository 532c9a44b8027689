/*
 * Binds one GIF emoji preview in the comment list: the emoji url loads into emojiIcon, and a tap
 * on overlayIcon passes the item and its position to the listener. Unbinding clears both images,
 * so a recycled view does not show the previous emoji.
 */
package app.community.comment

import app.core.ViewBindingItem
import app.lifecycle2.clearImage
import app.resources.R
import com.talrotix.gpark.data.model.community.GifEmojiInfoWrapper
import com.talrotix.gpark.databinding.CommunityItemEmojiPreviewBinding

data class ArticleCommentEmojiItem(
    private val item: GifEmojiInfoWrapper,
    private val position: Int,
    private val listener: CommentItemListener,
) : ViewBindingItem<CommunityItemEmojiPreviewBinding>(
    R.layout.community_item_emoji_preview
) {

    override fun bind(binding: CommunityItemEmojiPreviewBinding) = with(binding) {
        modeRequestManager.load(item.info.url).into(emojiIcon)
        overlayIcon.setOnClickListener {
            listener.onEmojiClick(item, position)
        }
    }

    override fun unbind(binding: CommunityItemEmojiPreviewBinding) = with(binding) {
        emojiIcon.clearImage()
        overlayIcon.clearImage()
    }
}
