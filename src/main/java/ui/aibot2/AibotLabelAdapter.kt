/*
 * Renders bot tag labels as chips in a RecyclerView, each with an optional icon and a style picked
 * by the constructor flag. When isSelectable is true, each label's selected flag chooses between a
 * highlighted and a normal color and background. When it is false, every label gets the compact
 * plain style. diffCallback tells list updates which rows are the same tag and when a row must be
 * rebound.
 */
package ui.aibot2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BindingAdapter
import app.paging2.BindingHolder
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.lifecycle2.ColorUtils
import app.lifecycle2.dp
import app.lifecycle2.setVisible
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.databinding.AdapterAibotLabelItemBinding

class AibotLabelAdapter(
    private val isSelectable: Boolean
) : BindingAdapter<BotLabelInfo, AdapterAibotLabelItemBinding>(diffCallback) {
    private var selectedPosition = -1

    override fun bindItem(
        holder: BindingHolder<AdapterAibotLabelItemBinding>,
        item: BotLabelInfo,
    ) {
        // The icon view is hidden for a null or empty icon, but the Glide load still runs for
        // every row.
        holder.binding.iconImage.setVisible(!item.icon.isNullOrEmpty())
        Glide.with(context)
            .load(item.icon)
            .into(holder.binding.iconImage)

        // Each branch sets text color, text size, background and padding, so a recycled holder
        // keeps no styling from the tag it showed before.
        if (isSelectable) {
            // selected is compared with true, so a null value is styled as unselected.
            if (item.selected == true) {
                holder.binding.labelText.setTextColor(
                    ColorUtils.getColor(context, ColorRes.labelTextSelected)
                )
                holder.binding.root.setBackgroundResource(AvatarOptions.labelBgSelected)
            } else {
                holder.binding.labelText.setVisible()
                holder.binding.labelText.setTextColor(
                    ColorUtils.getColor(context, ColorRes.labelTextNormal)
                )
                holder.binding.root.setBackgroundResource(AvatarOptions.labelBgNormal)
            }
            // textSize is in sp, so selectable chips use 12sp text with 14dp horizontal and 6dp
            // vertical padding.
            holder.binding.labelText.textSize = 12f
            holder.binding.root.setPadding(
                dp(14), dp(6), dp(14), dp(6)
            )
        } else {
            holder.binding.labelText.setTextColor(
                ColorUtils.getColor(context, ColorRes.labelTextSelected)
            )
            // Non-selectable chips are smaller, with 10sp text and 8dp by 2dp padding, and always
            // use the selected text color on the plain background.
            holder.binding.labelText.textSize = 10f
            holder.binding.root.setBackgroundResource(AvatarOptions.labelBgPlain)
            holder.binding.root.setPadding(
                dp(8), dp(2), dp(8), dp(2)
            )
        }
        holder.binding.labelText.text = item.tagName
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): AdapterAibotLabelItemBinding {
        return AdapterAibotLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BotLabelInfo>() {
            override fun areItemsTheSame(oldItem: BotLabelInfo, newItem: BotLabelInfo): Boolean {
                // Rows are matched by tagId alone, so a tag that only changes state keeps its row.
                return oldItem.tagId == newItem.tagId
            }

            override fun areContentsTheSame(
                oldItem: BotLabelInfo,
                newItem: BotLabelInfo
            ): Boolean {
                // Contents count as unchanged when both tagId and selected match, so toggling
                // selected rebinds the row.
                return oldItem.tagId == newItem.tagId && oldItem.selected == newItem.selected
            }

        }

    }
}
