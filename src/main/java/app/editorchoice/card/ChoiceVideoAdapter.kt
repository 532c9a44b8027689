/*
 * Binds home video posts into list cells. Each cell shows the cover of the post's first video
 * media, the post text, the author avatar and nickname, and a formatted like count. All images
 * load through the injected Glide RequestManager, so their lifetime follows whatever that manager
 * is scoped to.
 */
package app.editorchoice.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.util2.NumberFormatter
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.videofeed.ChoiceHomeVideoItem
import com.talrotix.gpark.databinding.AdapterChoiceCardItemVideoListBinding

class ChoiceVideoAdapter(
    list: MutableList<ChoiceHomeVideoItem>?,
    private val requestManager: RequestManager,
) : BaseQuickBindingAdapter<ChoiceHomeVideoItem, AdapterChoiceCardItemVideoListBinding>(list) {

    override fun convert(
        holder: BindingHolder<AdapterChoiceCardItemVideoListBinding>,
        item: ChoiceHomeVideoItem,
    ) {
        val binding = holder.binding
        val videoItemInfo = item.postDetail
        // Clips children to the layout's outline, so images follow its background shape.
        binding.contentLayout.clipToOutline = true

        // When mediaList is null or holds no video item, the cover is loaded from null.
        val mediaItem = videoItemInfo.mediaList?.firstOrNull { it.isVideo }
        requestManager.load(mediaItem?.cover).into(binding.videoCoverImage)
        binding.videoTitleText.text = videoItemInfo.content
        requestManager.load(videoItemInfo.avatar).into(binding.avatarImage)
        // A null nickname shows as empty text instead of the string "null".
        binding.tvComment.text = videoItemInfo.nickname ?: ""
        // The like count, compacted by NumberFormatter.formatCount, is shown in durationText.
        binding.durationText.text = NumberFormatter.formatCount(videoItemInfo.likeCount)
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterChoiceCardItemVideoListBinding {
        // Inflated without attaching, because the RecyclerView attaches the item itself.
        return AdapterChoiceCardItemVideoListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    }
}
