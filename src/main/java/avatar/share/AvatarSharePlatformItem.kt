package avatar.share

import app.core.ViewBindingItem
import app.resources.R
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.data.model.share.SharePlatform
import com.talrotix.gpark.databinding.AdapterAvatarSharePlatformListBinding

/**
 * One platform of the avatar share sheet: its icon and name; a tap hands the platform to the
 * listener.
 */
data class AvatarSharePlatformItem(val position: Int, val platform: SharePlatform) :
    ViewBindingItem<AdapterAvatarSharePlatformListBinding>(R.layout.adapter_avatar_share_platform_list) {

    private var clickListener: ((Int, SharePlatform) -> Unit)? = null

    override fun bind(binding: AdapterAvatarSharePlatformListBinding) {
        binding.icon.setImageResource(platform.iconRes)
        binding.label.setText(platform.titleRes)
        binding.root.setOnClickListener { clickListener?.invoke(position, platform) }
    }

    fun setClickListener(listener: ((Int, SharePlatform) -> Unit)?) {
        this.clickListener = listener
    }
}

/** Adds the platform's card to the controller. */
fun addChoiceCard(controller: ModelCollector, idx: Int, platform: SharePlatform, clickListener: ((Int, SharePlatform) -> Unit)? = null) {
    controller.add(AvatarSharePlatformItem(idx, platform).apply {
        setClickListener(clickListener)
        id(platform.platform)
    })
}
