/*
 * Shows one comment image in one of two states chosen by url. While url is blank, the upload is
 * still running and values from listener.observeProgress drive the percentage text and indicator.
 * Once url is set, the remote image loads with the local file as its thumbnail, and a tap on
 * imageView reports the item and position for deletion. The finished state and unbind both call
 * listener.cancelUpload with the item's objectKey.
 */
package app.community.comment

import app.core.ViewBindingItem
import app.lifecycle2.clearImage
import app.lifecycle2.hide
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.show
import app.resources.AvatarOptions
import app.resources.R
import com.talrotix.gpark.data.model.community.PostCommentImageUpload
import com.talrotix.gpark.databinding.CommunityItemPostCommentImageUploadBinding
import java.io.File

data class ArticleCommentImageItem(
    private val item: PostCommentImageUpload,
    private val position: Int,
    private val listener: CommentItemListener,
) : ViewBindingItem<CommunityItemPostCommentImageUploadBinding>(
    R.layout.community_item_post_comment_image_upload
) {
    override fun bind(binding: CommunityItemPostCommentImageUploadBinding) = with(binding) {
        // Resets to 0% before the first progress callback, so a recycled view does not keep
        // showing old progress.
        if (item.url.isNullOrBlank()) {
            statusText.show()
            progressIndicator.show()
            imageView.hide()
            statusText.text = "0%"
            progressIndicator.progress = 0
            modeRequestManager.load(File(item.path))
                .into(deleteIcon)
            imageView.clearImage()
            listener.observeProgress(item.objectKey) {
                // Each callback value sets both text and bar; for example, 42 shows "42%" with
                // progress 42.
                statusText.text = "$it%"
                progressIndicator.progress = it
            }
        } else {
            statusText.hide()
            progressIndicator.hide()
            imageView.show()
            modeRequestManager.load(item.url)
                .placeholder(AvatarOptions.placeholderRes)
                .thumbnail(modeRequestManager.load(File(item.path)))
                .into(deleteIcon)
            imageView.setOnSafeClickListener {
                listener.onImageDelete(item, position)
            }
            listener.cancelUpload(item.objectKey)
        }
    }

    override fun unbind(binding: CommunityItemPostCommentImageUploadBinding) = with(binding) {
        imageView.clearImage()
        listener.cancelUpload(item.objectKey)
    }
}
