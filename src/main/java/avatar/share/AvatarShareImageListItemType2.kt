package avatar.share

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talrotix.gpark.ui.view.StyledImageView
import app.core.ViewBindingItem
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.lifecycle2.hideView
import app.lifecycle2.showView
import app.resources.R
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositingImage
import com.talrotix.gpark.databinding.AdapterAvatarShareImageListType2Binding

data class AvatarShareImageListItemType2(val position: Int, val item: AvatarShareCompositingImage) : ViewBindingItem<AdapterAvatarShareImageListType2Binding>(R.layout.adapter_avatar_share_image_list_type2) {

    /**
     * Declared outside the constructor, so it is not part of equals or hashCode. Items differing
     * only in listener compare equal.
     */
    private var clickListener: ((Int, AvatarShareCompositingImage, View) -> Unit)? = null

    override fun bind(binding: AdapterAvatarShareImageListType2Binding) =
        bindShareImage(binding.root, binding.firstImage, binding.styledImage, binding.secondImage, binding.container, item) {
            // The field is read at click time, not at bind time.
            clickListener?.invoke(position, item, binding.root)
        }

    fun setClickListener(listener: ((Int, AvatarShareCompositingImage, View) -> Unit)?) {
        this.clickListener = listener
    }
}

/**
 * Binds a share image row of type 2 or 3 (the same views under other layouts): a click runs [onClick]; the
 * background and the body load; a placeholder body hides the container and animates [secondImage] (the body URL
 * is still loaded).
 */
internal fun bindShareImage(
    root: View, firstImage: ImageView, styledImage: StyledImageView, secondImage: ImageView, container: View,
    item: AvatarShareCompositingImage, onClick: () -> Unit
) {
    root.setOnClickListener { onClick() }
    Glide.with(root).load(item.background.url).into(firstImage)
    Glide.with(root)
        .load(item.body.url)
        .placeholder(R.drawable.image_loading_placeholder)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(styledImage)
    if (item.body.isPlaceholder) {
        container.hideView()
        secondImage.startAnimation(AnimationUtils.loadAnimation(root.context, R.anim.avatar_list_item_placeholder_alpha_loading_gradient))
    } else {
        container.showView()
        secondImage.clearAnimation()
    }
}
