/*
 * Binds one recommended video to its list row: it loads the cover and avatar images, fills in the
 * title and nickname, and shows the like, comment and play counts by rule. bind sets the row's
 * click handler and unbind clears it. onShow runs whenever the view is attached to the window.
 */
package ui.home.recommend

import android.view.View
import com.bumptech.glide.Priority
import com.talrotix.gpark.data.model.HomeRecommend
import com.talrotix.gpark.databinding.ItemRecommendVideoBinding
import app.resources.R
import app.util2.NumberFormatter
import app.lifecycle2.clearClick
import app.lifecycle2.dp
import app.lifecycle2.onClick
import app.lifecycle2.visible
import app.image.CenterCropTransform
import app.image.CornerRadiusTransform

data class VideoItem(
    val index: Int,
    val item: HomeRecommend.RecommendList.VideoDetail,
    val onShow: () -> Unit,
    val onClick: () -> Unit
) :
    ViewBindingItemModel<ItemRecommendVideoBinding>(R.layout.item_recommend_video) {
    override fun bind(binding: ItemRecommendVideoBinding) {
        bindPosition(binding, index)
        // The cover loads at high priority. Like the avatar, it is center-cropped and given 12dp
        // rounded corners.
        requestManager(binding).load(item.videoHomePic)
            .loadRaspberryUrl(uri = item.videoHomePic, index = index)
            .priority(Priority.HIGH)
            .placeholder(R.drawable.placeholder_video_cover)
            .transform(CenterCropTransform(), CornerRadiusTransform(12.dp))
            .into(binding.ivCover)
        requestManager(binding).load(item.videoAvatar)
            .placeholder(R.drawable.placeholder_video_avatar)
            .transform(CenterCropTransform(), CornerRadiusTransform(12.dp))
            .into(binding.ivAvatar)
        binding.tvTitle.text = item.title
        binding.tvNickname.text = item.videoNickName
        // A null count becomes -1, so its label is hidden. For example, null likes give -1, then
        // false; zero likes still show.
        val like = (item.videoLikeCount ?: -1) >= 0
        val comment = (item.videoCommentCount ?: -1) >= 0
        val playCount = (item.videoPlayCount ?: -1) >= 0
        binding.tvLike.visible(like)
        binding.tvComment.visible(comment)
        // The play count only shows when like and comment are not both shown
        binding.tvPlayCount.visible(playCount && (!like || !comment))
        // The text is set even for hidden labels, and a null count is formatted as 0.
        binding.tvLike.text = NumberFormatter.format(item.videoLikeCount ?: 0L)
        binding.tvComment.text = NumberFormatter.format(item.videoCommentCount ?: 0L)
        binding.tvPlayCount.text = NumberFormatter.format(item.videoPlayCount ?: 0L)
        binding.root.onClick { onClick() }
    }

    override fun unbind(binding: ItemRecommendVideoBinding) = binding.root.clearClick()

    override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)
        // This runs on every attach, so a recycled row can fire onShow more than once.
        onShow()
    }
}
