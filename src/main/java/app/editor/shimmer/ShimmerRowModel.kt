/*
 * A shimmer row item whose bind sets the side margins, pads the nested Carousel, attaches a new
 * controller backed by buildModels and requests a build, which fills the row with placeholder
 * cards.
 */
package app.editor.shimmer

import app.core.ViewBindingItem
import app.lifecycle2.DimenUtils
import app.lifecycle2.setMargins
import com.airbnb.epoxy.Carousel
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.ViewEditorLoadingShimmerItemBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

class ShimmerRowModel(
    val startSpacing: Int,
    val endSpacing: Int,
    val width: Int
) : ViewBindingItem<ViewEditorLoadingShimmerItemBinding>(R.layout.view_editor_loading_shimmer_item) {

    /**
     * The card count comes from the passed model's width: with dp(80) at 240 and a width of 720,
     * count is 3; a width of 0 or less adds no cards.
     */
    fun buildModels(model: ShimmerRowModel, controller: MetaEpoxyController) {
        // Fill the row width with 80dp placeholder cards
        val count = (model.width / DimenUtils.dp(80) + 0.5).toInt()

        (0 until count).forEach { _ ->
            controller.addShimmerCard()
        }
    }

    override fun bind(binding: ViewEditorLoadingShimmerItemBinding) {
        binding.root.setMargins(start = startSpacing, end = endSpacing)
        // The padding is in dp: 10 on the left and right, none on the top and bottom, and 8
        // between items.
        binding.carousel.setPadding(Carousel.Padding.dp(10, 0, 10, 0, 8))
        binding.carousel.setController(MetaEpoxyController { buildModels(this@ShimmerRowModel, this) })
        binding.carousel.requestModelBuild()
    }
}
