/*
 * Binds one flywheel shortcut: cover image, title, subtitle and a badge icon, then passes taps to
 * the click callback with this item's position. Jump type 20 and the local red-badge flag together
 * decide whether the icon or the subtitle is shown and how wide the subtitle is. When the view is
 * attached, its parent stops clipping children.
 */
package editor.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import app.core.ViewBindingItem
import app.lifecycle2.DimenUtils
import app.lifecycle2.setLayoutWidth
import app.lifecycle2.visibleOrInvisible
import app.resources.R
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemFlywheelBinding

data class EditorHomeDataListItemFlyWheel(
    val position: Int,
    val item: UniJumpConfig,
    val clickListener: (Int, UniJumpConfig) -> Unit
) : ViewBindingItem<ItemEditorHomeDataListItemFlywheelBinding>(R.layout.item_editor_home_data_list_item_flywheel) {

    override fun onBind(binding: ItemEditorHomeDataListItemFlywheelBinding) {
        imageLoader(binding).load(item.iconUrl).into(binding.cover)
        binding.titleText.text = item.title
        // Resets the width on every bind because a recycled view may still have the fixed width
        // set by the badge branch below.
        binding.subtitleText.setLayoutWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Jump type 20 hides the icon and shows the subtitle only without a red badge
        if (item.jumpType == 20) {
            if (item.localShowRedBadge) {
                val paint = binding.subtitleText.paint
                val w = paint.measureText(binding.subtitleText.text?.toString() ?: "")
                // The width is the measured text plus 16dp. For example, 80px of text at a density
                // of 2 gives 80 + 32 = 112px.
                binding.subtitleText.setLayoutWidth(w.toInt() + DimenUtils.dp(16))
            }
            binding.icon.isGone = true
            // With a badge, the subtitle is given its measured width and then passed false here,
            // so it is not shown.
            binding.subtitleText.visibleOrInvisible(!item.localShowRedBadge)
        } else {
            // For other jump types the icon acts as the badge, and the subtitle is always shown.
            binding.icon.visibility = if (item.localShowRedBadge) View.VISIBLE else View.GONE
            binding.subtitleText.visibleOrInvisible(true)
        }


        binding.root.setOnClickListener {
            clickListener.invoke(position, item)
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)

        (view.parent as ViewGroup).clipChildren = false
    }
}
