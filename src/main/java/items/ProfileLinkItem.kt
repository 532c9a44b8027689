package items

import app.core.ViewBindingItem
import com.airbnb.epoxy.EpoxyController
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.databinding.ItemProfileLinkLogoBinding

/** One link type the add-link dialog offers: its logo and name, marked while selected. */
data class ProfileLinkItem(
    private val link: ProfileLinkInfo,
    private val selected: Boolean,
    private val width: Int,
    private val onClick: (ProfileLinkInfo) -> Unit,
) : ViewBindingItem<ItemProfileLinkLogoBinding>(R.layout.item_profile_link_logo) {

    override fun bind(binding: ItemProfileLinkLogoBinding) {
        binding.root.layoutParams = binding.root.layoutParams?.apply { width = this@ProfileLinkItem.width }
        binding.linkText.text = link.title
        Glide.with(binding.logoImage).load(link.icon).into(binding.logoImage)
        binding.root.isSelected = selected
        binding.root.setOnClickListener { onClick(link) }
    }

    override fun unbind(binding: ItemProfileLinkLogoBinding) {
        binding.root.setOnClickListener(null)
    }
}

fun EpoxyController.profileLinkItem(index: Int, link: ProfileLinkInfo, width: Int, onClick: (ProfileLinkInfo) -> Unit) {
    add(ProfileLinkItem(link, link.isSelect, width, onClick).id("ProfileLinkItem-$index"))
}
