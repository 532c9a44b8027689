package sysmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.lifecycle2.setVisible
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SysActivitiesInfo
import com.talrotix.gpark.databinding.AdapterSysActivitiesBinding

/**
 * The messages of an activity group: sender, title, text, picture and time of each.
 */
class ActivityAdapter : BasePagingBindingAdapter<SysActivitiesInfo, AdapterSysActivitiesBinding>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SysActivitiesInfo>() {
            override fun areItemsTheSame(oldItem: SysActivitiesInfo, newItem: SysActivitiesInfo): Boolean =
                oldItem.msgId == newItem.msgId

            override fun areContentsTheSame(oldItem: SysActivitiesInfo, newItem: SysActivitiesInfo): Boolean =
                oldItem == newItem
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): AdapterSysActivitiesBinding =
        AdapterSysActivitiesBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<AdapterSysActivitiesBinding>, item: SysActivitiesInfo, position: Int) {
        val binding = holder.binding
        Glide.with(binding.avatar).load(item.fromIcon).circleCrop().into(binding.avatar)
        binding.subtitleText.text = item.fromName
        binding.titleText.text = item.content.title
        binding.contentText.text = item.content.content
        binding.timeText.text = DateUtils.formatRelative(item.sendTime, binding.timeText.context)
        Glide.with(binding.icon).load(item.content.image).into(binding.icon)
        binding.icon.setVisible(!item.content.image.isNullOrEmpty())
    }
}
