package app.profile.outfit

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.setVisible
import app.resources.R
import com.airbnb.epoxy.EpoxyController
import com.talrotix.gpark.data.model.editor.RoleStyle
import com.talrotix.gpark.databinding.ItemProfileTabClothesBinding

/** What a saved style on the profile's clothes tab offers: trying it on, liking it, its menu. */
interface ProfileStyleListener {
    fun onTryOn(roleStyle: RoleStyle, position: Int)
    fun onLikeClick(roleStyle: RoleStyle, position: Int)
    fun onMoreClick(view: View, roleStyle: RoleStyle, position: Int)
}

/** One saved style: its picture and like count; the menu only on one's own profile. */
data class ProfileStyleItem(
    val roleStyle: RoleStyle,
    val position: Int,
    val isMe: Boolean,
    val listener: ProfileStyleListener
) : ViewBindingItem<ItemProfileTabClothesBinding>(R.layout.item_profile_tab_clothes) {

    override fun onBind(binding: ItemProfileTabClothesBinding) {
        imageLoader(binding).load(roleStyle.style.icon).into(binding.clothShapeImage)
        binding.clothTextView.text = roleStyle.style.likeNumber.toString()
        binding.clothTextView.isSelected = roleStyle.isLike()
        binding.imageView.setVisible(isMe)
        binding.root.setOnClickListener { listener.onTryOn(roleStyle, position) }
        binding.clothTextView.setOnClickListener { listener.onLikeClick(roleStyle, position) }
        binding.imageView.setOnClickListener { listener.onMoreClick(it, roleStyle, position) }
    }
}

fun buildStyleItem(controller: EpoxyController, roleStyle: RoleStyle, position: Int, isMe: Boolean, listener: ProfileStyleListener) {
    controller.add(ProfileStyleItem(roleStyle, position, isMe, listener).id("ProfileStyle-${roleStyle.style.styleId}"))
}
