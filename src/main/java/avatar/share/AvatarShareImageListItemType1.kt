/*
 * Binds one composited share image as layered pictures: the background from item.background.url
 * and the body from item.body.url, which is loaded with memory and disk caching turned off on
 * every bind. While the body is a placeholder the container is hidden and secondImage plays a
 * loading animation; once the body is real the container shows and the animation stops.
 */
package avatar.share

import android.view.View
import android.view.animation.AnimationUtils
import app.core.ViewBindingItem
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.lifecycle2.hideView
import app.lifecycle2.showView
import app.resources.R
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositingImage
import com.talrotix.gpark.databinding.AdapterAvatarShareImageListType1Binding

data class AvatarShareImageListItemType1(val position: Int, val item: AvatarShareCompositingImage) : ViewBindingItem<AdapterAvatarShareImageListType1Binding>(R.layout.adapter_avatar_share_image_list_type1) {

    /**
     * Not a constructor property, so it takes no part in the data-class equality between models;
     * it is read at click time, so a null listener makes clicks do nothing.
     */
    private var clickListener: ((Int, AvatarShareCompositingImage, View) -> Unit)? = null

    override fun bind(binding: AdapterAvatarShareImageListType1Binding) {
        binding.root.setOnClickListener {
            clickListener?.invoke(position, item, binding.root)

        }

        imageLoader(binding)
            .load(item.background.url)
            .into(binding.firstImage)

        imageLoader(binding)
            .load(item.body.url)
            .placeholder(R.drawable.image_loading_placeholder)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.styledImage)

        // clearAnimation in the else branch stops an animation left from an earlier placeholder
        // bind of a reused view.
        if (item.body.isPlaceholder) {
            binding.container.hideView()
            binding.secondImage.startAnimation(
                AnimationUtils.loadAnimation(
                    binding.root.context,
                    R.anim.avatar_list_item_placeholder_alpha_loading_gradient
                )
            )
        } else {
            binding.container.showView()
            binding.secondImage.clearAnimation()
        }

    }

    fun setClickListener(listener: ((Int, AvatarShareCompositingImage, View) -> Unit)?) {
        this.clickListener = listener
    }
}
