package item

import app.core.ViewBindingItem
import com.airbnb.epoxy.EpoxyController
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.databinding.ItemEditLinkBinding

/** One of the user's profile links on the edit-links page: its icon, title and url; a tap opens its options. */
data class ProfileLinkItemModel(
    private val data: ProfileLinkInfo,
    private val width: Int,
    private val onClick: (ProfileLinkInfo) -> Unit,
) : ViewBindingItem<ItemEditLinkBinding>(R.layout.item_edit_link) {

    override fun bind(binding: ItemEditLinkBinding) {
        binding.layout.layoutParams = binding.layout.layoutParams?.apply { width = this@ProfileLinkItemModel.width }
        Glide.with(binding.startIcon).load(data.icon).into(binding.startIcon)
        binding.linkTitle.text = data.title
        binding.linkSubtitle.text = data.url
        binding.layout.setOnClickListener { onClick(data) }
    }

    override fun unbind(binding: ItemEditLinkBinding) {
        binding.layout.setOnClickListener(null)
    }

    companion object {
        fun bind(controller: EpoxyController, id: String, data: ProfileLinkInfo, width: Int, onClick: (ProfileLinkInfo) -> Unit) {
            controller.add(ProfileLinkItemModel(data, width, onClick).id(id))
        }
    }
}
