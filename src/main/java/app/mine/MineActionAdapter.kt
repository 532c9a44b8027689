/*
 * Binds MineActionItem rows to preference-style views inside a paging adapter. Each row's style is
 * chosen in convert: the logout jump gets an inflated custom layout, and every other item shows
 * its localized name as text. A DiffUtil callback decides which rows change when a new list is
 * submitted.
 */
package app.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import com.talrotix.gpark.data.model.MineActionItem
import com.talrotix.gpark.data.model.MineActionJump
import com.talrotix.gpark.databinding.AdapterMineItemBinding
import com.talrotix.gpark.databinding.ViewSettingLogoutBinding
import com.talrotix.gpark.ui.view.preference.PreferenceStyle

class MineActionAdapter : BasePagingBindingAdapter<MineActionItem, AdapterMineItemBinding>(diffCallback) {

    /**
     * Set to true only by markDirty; nothing in this adapter resets it.
     */
    var dirty = false

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): AdapterMineItemBinding = AdapterMineItemBinding.inflate(inflater, parent, false)

    /**
     * Runs on every bind, so the style is rebuilt each time a holder is reused for another item.
     */
    override fun convert(
        holder: BindingViewHolder<AdapterMineItemBinding>,
        item: MineActionItem,
        position: Int,
    ) {
        if (item.jump is MineActionJump.LogoutActionItem) {
            // The logout entry shows its own layout instead of a text row
            holder.binding.root.style = (
                PreferenceStyle.CustomStyle(
                    ViewSettingLogoutBinding.inflate(
                        LayoutInflater.from(context)
                    ).root
                )
            )
        } else {
            holder.binding.root.style = (PreferenceStyle.TextStyle(context.getString(item.displayNameResId)))
        }
    }

    fun markDirty() {
        dirty = true
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MineActionItem>() {
            // Items count as the same row when they share a display-name resource, so two entries
            // with one resource id would be matched as one row.
            override fun areItemsTheSame(oldItem: MineActionItem, newItem: MineActionItem): Boolean {
                return oldItem.displayNameResId == newItem.displayNameResId
            }

            override fun areContentsTheSame(oldItem: MineActionItem, newItem: MineActionItem): Boolean {
                // Uses MineActionItem's equals, so any differing field triggers a rebind of a
                // matched row.
                return oldItem == newItem
            }
        }
    }
}
