/*
 * Binds each image URL string to a page whose photoView is filled by Glide.
 */
package imgpreview

import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.talrotix.gpark.databinding.AdapterImgPreBinding

class ImgPreviewAdapter : BaseBindingAdapter<String, AdapterImgPreBinding>() {
    override fun convert(holder: BindingViewHolder<AdapterImgPreBinding>, item: String, position: Int) {
        // Loading through Glide into the view means a recycled holder's earlier request is
        // replaced by the load for the new URL.
        com.bumptech.glide.Glide.with(holder.binding.photoView).load(item).into(holder.binding.photoView)
    }

    override fun createBinding(
        inflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): com.talrotix.gpark.databinding.AdapterImgPreBinding {
        // The view is not attached to parent here, because the RecyclerView adds each item view
        // itself.
        return com.talrotix.gpark.databinding.AdapterImgPreBinding.inflate(
            android.view.LayoutInflater.from(parent.context),
            parent,
            false
        )
    }
}
