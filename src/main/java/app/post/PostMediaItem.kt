/*
 * Shows one media thumbnail in a post's grid. The grid span comes from the adapter's item count,
 * while bind uses the totalCount passed in. A lone item is drawn in the primary image view, with
 * its height taken from the media's aspect ratio and capped by type. Several items share the plain
 * secondary view. The thumbnail loads with a placeholder, the tertiary view shows only for video,
 * and a click reports the item and position to the listener until unbind clears it.
 */
package app.post

import android.view.ViewGroup
import app.core.ViewBindingItem
import app.lifecycle2.DimenUtils
import app.lifecycle2.clearClick
import app.lifecycle2.gone
import app.lifecycle2.setHeight
import app.lifecycle2.setWithBlockingClick
import app.lifecycle2.visible
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.util2.DensityUtil
import com.google.android.material.imageview.ShapeableImageView
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.databinding.AdapterPostMediaBinding
import com.talrotix.gpark.ui.post.v2.PublishPostListener

data class PostMediaItem(
    val item: PostMediaResource,
    val position: Int,
    val totalCount: Int,
    val listener: PublishPostListener
) : ViewBindingItem<AdapterPostMediaBinding>(
    ResourceIds.inflateAdapterPostMedia
) {
    /**
     * totalSpanCount is ignored. One item takes 6, two take 3 each, and three or more take 2 each,
     * so every full row adds up to 6.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (itemCount) {
            1 -> 6
            2 -> 3
            else -> 2
        }
    }

    override fun bind(binding: AdapterPostMediaBinding) = with(binding) {
        val imageView: ShapeableImageView = if (totalCount == 1) {
            // Available width is the screen width less 32dp.
            val screenWidth = DensityUtil.getScreenWidth() - DimenUtils.dp(32)
            // Height keeps the media's aspect ratio. For example, width 1000px and a 1920x1080
            // resource give 1000 * 1080/1920 = 562px. If either dimension is zero or negative, the
            // height falls back to WRAP_CONTENT.
            val height = if (item.resourceWidth > 0 && item.resourceHeight > 0) {
                (screenWidth * (item.resourceHeight.toFloat() / item.resourceWidth.toFloat())).toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            ivMediaPrimary.visible()
            ivMediaSecondary.gone()
            ivMediaPrimary.setHeight(height)
            // Caps the height: 1.3 times the available width for video (1300px at width 1000),
            // 350dp for horizontal images and 442dp otherwise.
            ivMediaPrimary.maxHeight = if (item.isVideo) {
                (screenWidth * 1.3f).toInt()
            } else if (item.isHorizontal) {
                DimenUtils.dp(350)
            } else {
                DimenUtils.dp(442)
            }
            ivMediaPrimary
        } else {
            ivMediaPrimary.gone()
            ivMediaSecondary.visible()
            ivMediaSecondary
        }

        modeRequestManager.load(item.thumbnail)
            .placeholder(AvatarOptions.defaultPlaceholder)
            .into(imageView)
        // The tertiary view is visible only for video items.
        ivMediaTertiary.visible(item.isVideo)
        root.setWithBlockingClick { listener.onMediaClick(item, position) }
    }

    /**
     * Clearing the click keeps a recycled view from calling the listener with this item.
     */
    override fun unbind(binding: AdapterPostMediaBinding) = with(binding) {
        root.clearClick()
    }
}
