/*
 * Binds each report attachment to a feedback grid cell and loads its local media path into the
 * photo view through the supplied Glide RequestManager. Items that are not add tiles also show an
 * extra marker when the media's MIME type is video.
 */
package app.report.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bumptech.glide.RequestManager
import com.luck.picture.lib.config.PictureMimeType
import com.talrotix.gpark.data.model.reportBlock.ReportAttachment
import com.talrotix.gpark.databinding.ItemFeedbackImageBinding

import app.lifecycle2.getMediaPath

import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

class FeedbackImageAdapter(private val requestManager: RequestManager)
    : BaseBindingAdapter<ReportAttachment, ItemFeedbackImageBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemFeedbackImageBinding>,
        item: ReportAttachment,
        position: Int
    ): Unit = with(holder.binding) {
        // An isAdd item is the add tile: only image shows. Every other item shows its image
        // and delete button.
        photo.isVisible = !item.isAdd
        imageRemove.isVisible = !item.isAdd
        image.isVisible = item.isAdd
        imageExtra.isVisible = PictureMimeType.isHasVideo(item.localMedia?.mimeType)
        item.localMedia?.let { getMediaPath(it) }
        // When localMedia is null, as on the add tile, Glide receives a null model, so the hidden
        // photo view is still loaded.
        requestManager.load(item.localMedia?.let { getMediaPath(it) }).into(photo)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFeedbackImageBinding {
        // The view is not attached to the parent here, because the RecyclerView adds the returned
        // view itself.
        return ItemFeedbackImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
