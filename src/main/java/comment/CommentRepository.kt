package comment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.databinding.ItemProfileLinkLogoBinding

/** The external links on a profile page: each shows its logo and title; the page opens a clicked one. */
class CommentRepository : BaseBindingAdapter<ProfileLinkInfo, ItemProfileLinkLogoBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemProfileLinkLogoBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BindingViewHolder<ItemProfileLinkLogoBinding>, data: ProfileLinkInfo, position: Int) {
        holder.binding.linkText.text = data.title
        Glide.with(holder.binding.logoImage).load(data.icon).into(holder.binding.logoImage)
    }
}
