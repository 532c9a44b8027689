package sysmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.databinding.HeaderMessageGroupsItemBinding

/**
 * The tab row above a message group's list: each tab's icon and name.
 */
class HeaderTabAdapter(
    list: List<SysHeaderInfo.TabItemEntity>
) : BaseBindingAdapter<SysHeaderInfo.TabItemEntity, HeaderMessageGroupsItemBinding>(ArrayList(list)) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): HeaderMessageGroupsItemBinding =
        HeaderMessageGroupsItemBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<HeaderMessageGroupsItemBinding>, item: SysHeaderInfo.TabItemEntity, position: Int) {
        holder.binding.nameText.text = item.name
        Glide.with(holder.binding.avatarView).load(item.icon).into(holder.binding.avatarView)
    }
}
