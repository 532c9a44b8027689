/*
 * A list item that inflates the shimmer card layout; its bind sets nothing, so it shows only the
 * static layout.
 */
package app.editor.shimmer

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.ViewEditorLoadingShimmerItemCardBinding

class ShimmerCardModel(
) : ViewBindingItem<ViewEditorLoadingShimmerItemCardBinding>(R.layout.view_editor_loading_shimmer_item_card) {

    override fun bind(binding: ViewEditorLoadingShimmerItemCardBinding) {
    }
}
