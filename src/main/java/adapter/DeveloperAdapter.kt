package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.lifecycle2.visible
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.util2.DensityUtil
import com.talrotix.gpark.data.model.ActionItem
import com.talrotix.gpark.data.model.BooleanSelectConfigItem
import com.talrotix.gpark.data.model.DeveloperItem
import com.talrotix.gpark.data.model.GroupItem
import com.talrotix.gpark.data.model.JumpItem
import com.talrotix.gpark.data.model.MetaAdItem
import com.talrotix.gpark.data.model.SelectEnvItem
import com.talrotix.gpark.data.model.SingleSelectConfigItem
import com.talrotix.gpark.data.model.SpaceItem
import com.talrotix.gpark.databinding.AdapterDeveloperItemBinding

/**
 * The developer environment page's rows: a space is a coloured strip of its height; every other
 * row shows its name and, for settings, the current value.
 */
class DeveloperAdapter : BaseBindingAdapter<DeveloperItem, AdapterDeveloperItemBinding>() {

    fun setData(list: List<DeveloperItem>) = setNewData(list)

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        AdapterDeveloperItemBinding.inflate(layoutInflater, parent, false)

    override fun getItemViewType(position: Int): Int = getItem(position).itemType

    override fun convert(holder: BindingViewHolder<AdapterDeveloperItemBinding>, data: DeveloperItem, position: Int) {
        val binding = holder.binding
        val isSpace = data is SpaceItem
        binding.tvName.visible(!isSpace)
        binding.tvValue.visible(!isSpace)
        if (data is SpaceItem) {
            binding.root.setPadding(0, 0, 0, 0)
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = DensityUtil.dp(binding.root.context, data.heightDp).coerceAtLeast(1)
            }
            binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, data.colorRes))
            return
        }
        val name = when (data) {
            is GroupItem -> data.name
            is JumpItem -> data.name
            is SelectEnvItem -> data.name
            is BooleanSelectConfigItem -> data.name
            is SingleSelectConfigItem -> data.name
            is ActionItem -> data.name
            is MetaAdItem -> data.name
            else -> ""
        }
        val value = when (data) {
            is SelectEnvItem -> data.curValue.orEmpty()
            is BooleanSelectConfigItem -> data.isTrue.toString()
            is SingleSelectConfigItem -> data.curSelectTxt
            else -> ""
        }
        binding.tvName.text = name
        binding.tvName.setTypeface(null, if (data is GroupItem) Typeface.BOLD else Typeface.NORMAL)
        binding.tvValue.text = value
    }
}
