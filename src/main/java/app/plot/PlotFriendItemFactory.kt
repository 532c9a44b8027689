/*
 * Binds one friend choice cell. It loads the avatar as a circle, shows the user name, shows
 * nameText only for the user's own avatar, and styles the badge by selection state. The request
 * manager and the level come from providers that are called on every bind, so their current values
 * are used rather than values captured at construction.
 */
package app.plot

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.R
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.plot.PlotChoiceFriendItem
import com.talrotix.gpark.databinding.AdapterPlotFriendItemBinding

class PlotFriendItemFactory(
    private val requestManagerProvider: () -> RequestManager,
    private val levelProvider: () -> Int
) :
    PlotItemDelegate<PlotChoiceFriendItem, AdapterPlotFriendItemBinding> {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): PlotViewHolder {
        return PlotFriendItemViewHolder(
            AdapterPlotFriendItemBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )
    }

    override fun bindItem(
        binding: AdapterPlotFriendItemBinding,
        position: Int,
        item: PlotChoiceFriendItem
    ) {
        requestManagerProvider()
            .load(item.avatar)
            .circleCrop()
            .into(binding.avatarImage)

        binding.descriptionText.setText(item.userName)
        binding.nameText.visibility = if (item.isMyAvatar) View.VISIBLE else View.GONE

        // A negative selectIndex means unselected. When the item is selected and the level is 2 or
        // more, the badge is tinted and shows the 1-based order, so selectIndex 0 displays 1.
        if (item.selectIndex >= 0) {
            binding.timeText.setBackgroundResource(R.drawable.bg_plot_friend_selected)
            // The selection order is only shown when more than one friend can be picked
            if (levelProvider() >= 2) {
                binding.timeText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFEF30")))
                binding.timeText.setText((item.selectIndex + 1).toString())
            }
        } else {
            // The unselected branch clears both the tint and the text, so a reused cell loses any
            // earlier badge.
            binding.timeText.setBackgroundResource(R.drawable.bg_plot_friend_unselected)
            binding.timeText.setBackgroundTintList(null)
            binding.timeText.setText("")
        }
    }
}
