/*
 * Binds an empty-state layout. It sets the root's height and gravity, places an icon with a top
 * margin and shows a description. An optional click handler is attached in bind and cleared again
 * in unbind.
 */
package app.model.text

import app.core.ViewBindingItem
import app.lifecycle2.clearOnClick
import app.lifecycle2.setHeight
import app.lifecycle2.setOnClick
import app.lifecycle2.setTopMargin
import app.resources.R
import com.talrotix.gpark.databinding.ViewEmptyBinding

data class EmptyModel(
    val iconRes: Int,
    val descRes: Int,
    val desc: String?,
    val top: Int,
    val height: Int,
    val gravity: Int,
    val onClick: (() -> Unit)?,
) : ViewBindingItem<ViewEmptyBinding>(R.layout.view_empty) {
    override fun bind(binding: ViewEmptyBinding) {
        binding.root.apply {
            setHeight(this@EmptyModel.height)
            setGravity(this@EmptyModel.gravity)
        }
        binding.imageView.apply {
            setImageResource(iconRes)
            setTopMargin(top = this@EmptyModel.top)
        }
        binding.textView.apply {
            // A null or blank desc falls back to the descRes string resource, so a desc of "  "
            // shows the resource text instead.
            if (desc.isNullOrBlank()) setText(descRes)
            else text = desc
        }
        // No listener is set when onClick is null. unbind checks the same condition, so
        // clearOnClick only runs on views that had a listener set by this model.
        if (onClick != null) {
            binding.root.setOnClick({
                onClick()
            })
        }
    }

    override fun unbind(binding: ViewEmptyBinding) {
        if (onClick != null) {
            binding.root.clearOnClick()
        }
    }

    override fun toString(): String {
        return "Empty(iconRes=$iconRes, descRes=$descRes, desc=$desc, top=$top, height=$height" +
            ", gravity=$gravity, onClick=$onClick)"
    }

}
