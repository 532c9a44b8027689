/*
 * Shows one chosen media thumbnail for a post being published, with an overlay for videos. Taps go
 * to PublishPostListener.onMediaClick with the item and the position fixed when the item was
 * built.
 */
package app.post

import app.core.ViewBindingItem
import app.lifecycle2.releaseView
import app.lifecycle2.setClickListener
import app.lifecycle2.setGone
import app.lifecycle2.setVisible
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.databinding.AdapterPublishPostMediaBinding
import com.talrotix.gpark.ui.post.v2.PublishPostListener
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy

data class PublishPostMediaItem(
    val item: PostMediaResource,
    private val position: Int,
    private val listener: PublishPostListener,
) : ViewBindingItem<AdapterPublishPostMediaBinding>(R.layout.adapter_publish_post_media) {

    override fun onBind(binding: AdapterPublishPostMediaBinding) = with(binding) {
        // Images and videos both load item.thumbnail; only videos show the overlay drawable on
        // secondImage, while other types hide it and load an empty path.
        val path = when {
            item.isImage -> {
                secondImage.setGone()
                item.thumbnail
            }
            item.isVideo -> {
                secondImage.setVisible()
                secondImage.setImageResource(R.drawable.manage_bg_video)
                item.thumbnail
            }
            else -> {
                secondImage.setGone()
                ""
            }
        }
        // Skipping both the memory and the disk cache makes each bind fetch the thumbnail again,
        // and mediaPlaceholder shows when that load fails.
        glideWith()
            .load(path)
            .error(R.drawable.mediaPlaceholder)
            .skipMemoryCache(true)
            .diskCacheStrategy(CacheStrategy.NONE)
            .into(image)
        root.setClickListener {
            listener.onMediaClick(item, position)
        }
    }

    override fun onUnbind(binding: AdapterPublishPostMediaBinding) = with(binding) {
        root.releaseView()
    }
}
