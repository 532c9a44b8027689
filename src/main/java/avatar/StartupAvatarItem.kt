package avatar

import app.core.ViewBindingItem
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.databinding.ItemStartupCreateAvatarBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

/** Taps on a starter avatar of the first onboarding step. */
interface AvatarClickListener {
    fun onAvatarClick(info: DefaultRoleInfo)
}

/** One starter avatar: its portrait, shown selected or not; a tap reports it to [listener]. */
data class StartupAvatarItem(
    private val info: DefaultRoleInfo,
    private val selected: Boolean,
    private val listener: AvatarClickListener,
) : ViewBindingItem<ItemStartupCreateAvatarBinding>(R.layout.item_startup_create_avatar) {

    override fun bind(binding: ItemStartupCreateAvatarBinding) {
        Glide.with(binding.avatar).load(info.portrait).placeholder(R.drawable.placeholder_image).into(binding.avatar)
        binding.root.isSelected = selected
        binding.avatar.alpha = if (selected) 1f else 0.6f
        binding.root.setOnClickListener { listener.onAvatarClick(info) }
    }
}

fun MetaEpoxyController.avatarItem(info: DefaultRoleInfo, selected: Boolean, listener: AvatarClickListener) {
    add(StartupAvatarItem(info, selected, listener).id("StartupAvatar-${info.id}"))
}
