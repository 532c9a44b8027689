/*
 * Binds one video post of a choice card into a fixed-width tile. It reads the post detail from the
 * item to show the first video's cover, the post text, the author avatar and nickname, and a
 * formatted like count. Content is clipped to its outline, and images share the binding's request
 * manager. Root clicks go to onItemChildClick, and click id 0 to onItemClick, with the card and
 * item positions.
 */
package app.choice.card

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnClick
import app.lifecycle2.setWidth
import app.resources.R
import app.util2.NumberFormatter
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.videofeed.ChoiceHomeVideoItem
import com.talrotix.gpark.databinding.AdapterChoiceCardItemVideoListBinding

data class ChoiceVideoFeedCardItem(
    private val item: ChoiceHomeVideoItem,
    private val position: Int,
    private val card: ChoiceCardInfo,
    private val cardPosition: Int,
    private val itemWidth: Int,
    private val listener: ChoiceCardListener
) : ViewBindingItem<AdapterChoiceCardItemVideoListBinding>(R.layout.adapter_choice_card_item_video_list) {
    override fun bind(binding: AdapterChoiceCardItemVideoListBinding) {
        binding.root.setWidth(itemWidth)
        binding.root.setMargins(end = binding.dp(10))
        val postDetail = item.postDetail
        val requestManager = binding.getRequestManager()
        // Clipping to the outline keeps the cover and other children inside the content layout's
        // outline shape.
        binding.contentLayout.clipToOutline = true

        // Cover of the first video in the post's media, if any
        val cover = postDetail.mediaList?.firstOrNull { it.isVideo }?.cover
        // When mediaList is null or holds no video entry, cover is null and load is called with
        // null.
        requestManager.load(cover).into(binding.videoCoverImage)
        binding.videoTitleText.text = postDetail.content

        requestManager.load(postDetail.avatar).into(binding.avatarImage)
        // A null nickname shows as an empty string.
        binding.tvComment.text = postDetail.nickname ?: ""
        // The duration text field displays the post's like count, not a duration.
        binding.durationText.text = NumberFormatter.formatNumber(postDetail.likeCount)

        binding.root.setOnClick {
            listener.onItemChildClick(cardPosition, card, position, item, false)
        }
    }

    /**
     * Any click id other than 0 is ignored.
     */
    override fun onClick(clickId: Int, view: View) {
        when (clickId) {
            0 -> {
                listener.onItemClick(cardPosition, card, position, item, false)
            }
        }
    }

}
