package avatar.share

import android.view.View
import app.core.ViewBindingItem
import app.resources.R
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositingImage
import com.talrotix.gpark.databinding.AdapterAvatarShareImageListType3Binding

data class AvatarShareImageListItemType3(val position: Int, val item: AvatarShareCompositingImage) : ViewBindingItem<AdapterAvatarShareImageListType3Binding>(R.layout.adapter_avatar_share_image_list_type3) {

    /**
     * Declared outside the constructor, so it is not part of equals or hashCode. Items differing
     * only in listener compare equal.
     */
    private var clickListener: ((Int, AvatarShareCompositingImage, View) -> Unit)? = null

    override fun bind(binding: AdapterAvatarShareImageListType3Binding) =
        bindShareImage(binding.root, binding.firstImage, binding.styledImage, binding.secondImage, binding.container, item) {
            // The field is read at click time, not at bind time.
            clickListener?.invoke(position, item, binding.root)
        }

    fun setClickListener(listener: ((Int, AvatarShareCompositingImage, View) -> Unit)?) {
        this.clickListener = listener
    }
}
