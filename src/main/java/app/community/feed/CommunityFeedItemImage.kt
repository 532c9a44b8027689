/*
 * Binds one image of a feed post's image row into an ImageView with Glide, and dims the whole item
 * while the post is still publishing locally. bind picks one of three sizing paths. With a shared
 * commonSize it lays the image out as a square. With known resource dimensions it sizes the view
 * from those. Otherwise it decodes the bitmap first and sizes the view from the real pixels.
 * Remote URLs use Glide's caches, while other paths bypass both memory and disk cache. Clicking
 * the image sends every path in the row, plus this image's index, to the listener's preview
 * callback.
 */
package app.community.feed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.core.ViewBindingItem
import app.lifecycle2.setEnabledWithAlpha
import app.lifecycle2.setOnClick
import app.media.MediaLayoutHelper
import app.util2.isHttpUrl
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.databinding.ItemCommunityFeedImageBinding
import ui.view.tree.children

data class CommunityFeedItemImage(
    val commonSize: Int?,
    val contentWidth: Int,
    val imageList: List<PostMediaResource>,
    val localPublishing: Boolean,
    val position: Int,
    val feedListener: CommunityFeedListener,
) : ViewBindingItem<ItemCommunityFeedImageBinding>(R.layout.item_community_feed_image) {

    /**
     * Every child is disabled and drawn at 50% alpha while localPublishing is true, and the bottom
     * view is shown only in that state.
     */
    override fun bind(binding: ItemCommunityFeedImageBinding) {
        binding.root.children.forEach {
            it.setEnabledWithAlpha(!localPublishing, 0.5f)
        }
        binding.bottom.visibility = if (localPublishing) View.VISIBLE else View.GONE

        val isFirst = position == 0
        // isFirst and isLast let MediaLayoutHelper give the row's outer edges different margins
        // from the inner gaps.
        val isLast = position == imageList.lastIndex
        val media = imageList[position]
        val path = media.resPath
        val size: Int? = commonSize
        // commonSize is only set when the row holds more than one image, so a single image never
        // takes this square path.
        if (size != null && size > 0) {
            // In the square layout smallSpace (3dp) is passed as well as mediumSpace (16dp),
            // unlike the other two paths.
            MediaLayoutHelper.setSquareMargins(
                isFirst,
                isLast,
                binding.feedImage,
                size,
                smallSpace,
                mediumSpace,
                mediumSpace
            )
            if (isHttpUrl(path)) {
                glideWith(binding).load(path)
            } else {
                // local files skip the caches
                glideWith(binding).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }
                .load(path)
                .placeholder(R.drawable.placeholder)
                .into(binding.feedImage)
        } else if (media.resourceWidth > 0 && media.resourceHeight > 0) {
            MediaLayoutHelper.setSizeAndMargins(
                isFirst,
                isLast,
                binding.feedImage,
                contentWidth,
                media.resourceWidth,
                media.resourceHeight,
                mediumSpace,
                mediumSpace
            )
            if (isHttpUrl(path)) {
                glideWith(binding).load(path)
            } else {
                glideWith(binding).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }
                .placeholder(R.drawable.placeholder).into(binding.feedImage)
        } else {
            // Without known dimensions the bitmap must be decoded before the view can be sized, so
            // a custom target is used instead of loading straight into the ImageView.
            if (isHttpUrl(path)) {
                glideWith(binding).asBitmap()
            } else {
                glideWith(binding).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }.load(path).override(Target.SIZE_ORIGINAL)
                .into(object : ViewTarget<ImageView, Bitmap>(binding.feedImage) {
                    override fun onResourceReady(
                        res: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The layout is applied only once the bitmap arrives, so until then the
                        // view keeps whatever size it had before.
                        MediaLayoutHelper.setSizeAndMargins(
                            isFirst,
                            isLast,
                            binding.feedImage,
                            contentWidth,
                            res.width,
                            res.height,
                            mediumSpace,
                            mediumSpace
                        )
                        binding.feedImage.setImageBitmap(res)
                    }

                    // When Glide clears this request, the placeholder replaces the bitmap so the
                    // view stops showing a resource Glide has released.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        binding.feedImage.setImageDrawable(placeholder)
                    }
                })
        }

        binding.feedImage.setOnClick {
            // The whole list of paths is mapped, so the preview receives every image of the row
            // and starts at this one.
            feedListener.onImagesPreview(imageList.map { it.resPath }, position)
        }
    }
}
