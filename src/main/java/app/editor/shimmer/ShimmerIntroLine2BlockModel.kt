/*
 * A list item that inflates the block layout for the second shimmer intro line; its bind does
 * nothing, so the view shows only its static layout.
 */
package app.editor.shimmer

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.ViewEditorLoadingShimmerIntroLine2BlockBinding

class ShimmerIntroLine2BlockModel(
) : ViewBindingItem<ViewEditorLoadingShimmerIntroLine2BlockBinding>(R.layout.view_editor_loading_shimmer_intro_line_2_block) {

    override fun bind(binding: ViewEditorLoadingShimmerIntroLine2BlockBinding) {
    }
}
