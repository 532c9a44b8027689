/*
 * Binds AIBotCreateImageInfo items to image tiles laid out four per row. createBinding inflates
 * the item layout, and convert then sets each tile's width, loads the cover with centre-crop and
 * rounded corners, and shows an overlay on the selected item.
 */
package app.aibot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageInfo
import com.talrotix.gpark.databinding.ItemAiBotCreateImageBinding
import app.util2.DensityUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lifecycle2.dp
import app.lifecycle2.setWidth
import app.lifecycle2.visible
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

class AiBotCreateImageAdapter(

) : BaseBindingAdapter<AIBotCreateImageInfo, ItemAiBotCreateImageBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAiBotCreateImageBinding {
        return ItemAiBotCreateImageBinding.inflate(inflater, parent, false)
    }

    /**
     * Computed once when the adapter is built. Integer division drops any remainder: if
     * screenWidth() returns 1080 and 64.dp returns 192, each tile is (1080 - 192) / 4 = 222 wide.
     */
    private val itemWidth = (DensityUtil.screenWidth() - 64.dp) / 4

    override fun convert(
        holder: BindingViewHolder<ItemAiBotCreateImageBinding>,
        item: AIBotCreateImageInfo,
        position: Int
    ) {
        val binding = holder.binding
        // Set on every bind, so a recycled holder always gets the shared width.
        binding.contentLayout.setWidth(itemWidth)

        Glide.with(context2)
            .load(item.coverImage)
            .transform(CenterCrop(), RoundedCorners(8.dp))
            .into(binding.previewImage)
        // The overlay follows isSelect, so a changed selection only shows once the item is bound
        // again.
        binding.overlayView.visible(item.isSelect)
    }

}
