/*
 * Renders one played game as a list row: the icon loads through the supplied Glide manager with
 * 16dp rounded corners, and the name fills the subtitle.
 */
package app.feed

import com.bumptech.glide.RequestManager
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.databinding.ItemContinueManageBinding
import app.core.ViewBindingItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lifecycle2.onClick
import app.util2.DensityUtil

data class MyPlayGameFeed(
    val glide: RequestManager,
    val item: MyPlayedGame,
    val onDelete: (MyPlayedGame) -> Unit,
): ViewBindingItem<ItemContinueManageBinding>(R.layout.item_continue_manage) {
    override fun bind(binding: ItemContinueManageBinding) {
        // Tapping the title text, not a separate button, passes this row's game to onDelete.
        binding.titleText.onClick {
            onDelete.invoke(item)
        }
        glide.load(item.icon)
            .transform(RoundedCorners(DensityUtil.dp(binding.root.context, 16f)))
            .into(binding.icon)
        binding.subtitleText.text = item.name
    }
}
