/*
 * Inflates the first shimmer intro line. On every bind it sets the root view's start margin to
 * startMargin, so a recycled view takes this item's value.
 */
package app.editor.shimmer

import app.core.ViewBindingItem
import app.lifecycle2.setMargins
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.ViewEditorLoadingShimmerIntroLine1Binding

class ShimmerIntroLine1Model(val startMargin: Int) : ViewBindingItem<ViewEditorLoadingShimmerIntroLine1Binding>(R.layout.view_editor_loading_shimmer_intro_line_1) {
    override fun bind(binding: ViewEditorLoadingShimmerIntroLine1Binding) {
        binding.root.setMargins(start = startMargin)
    }
}
