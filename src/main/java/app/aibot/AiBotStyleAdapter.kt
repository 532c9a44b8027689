/*
 * Binds AIBotStyle items to style tiles four per row. convert resizes each tile and loads its
 * cover with centre-crop and 12dp corners. It also sets the style name and toggles two selection
 * views from the same isSelect flag.
 */
package app.aibot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.aibot.AIBotStyle
import com.talrotix.gpark.databinding.ItemAiBotCreateStyleBinding
import app.util2.DensityUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lifecycle2.dp
import app.lifecycle2.visible
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

class AiBotStyleAdapter: BaseBindingAdapter<AIBotStyle, ItemAiBotCreateStyleBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAiBotCreateStyleBinding {
        return ItemAiBotCreateStyleBinding.inflate(inflater, parent, false)
    }

    /**
     * Computed once per adapter. It uses a 55dp margin where the image adapter uses 64dp, so the
     * tiles are slightly wider. For example, 1080 - 165 = 915 and 915 / 4 = 228 after integer
     * division.
     */
    private val itemWidth =  (DensityUtil.screenWidth() - 55.dp) / 4

    override fun convert(
        holder: BindingViewHolder<ItemAiBotCreateStyleBinding>,
        item: AIBotStyle,
        position: Int
    ) {
        val binding = holder.binding
        // The width is written into styleLayout's params object, and that same object is then set
        // on the root view. Setting the params also asks the root view to lay out again.
        val layoutParams = binding.styleLayout.layoutParams
        layoutParams.width = itemWidth
        binding.root.layoutParams = layoutParams
        Glide.with(context2)
            .load(item.coverUrl)
            .transform(CenterCrop(), RoundedCorners(12.dp))
            .into(binding.styleImageTwo)
        binding.styleText.text = item.name
        // The overlay and styleImageOne are shown or hidden together, both driven only by
        // isSelect.
        binding.styleOverlay.visible(item.isSelect)
        binding.styleImageOne.visible(item.isSelect)
    }

}
