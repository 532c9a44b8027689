package app.model.text

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.core.SimpleViewItem
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.ui.core.views.IndexedModelCollector

/** An empty row of the given size that keeps the items around it apart. */
data class SpacerModel(val width: Int, val height: Int) : SimpleViewItem<View>() {
    override fun createItemView(parent: ViewGroup, context: Context) =
        View(context).apply { layoutParams = ViewGroup.MarginLayoutParams(width, height) }

    override fun bindItem(binding: View) {
        binding.layoutParams = binding.layoutParams.apply { width = this@SpacerModel.width; height = this@SpacerModel.height }
    }
}

/** Adds a spacer; its id is [id] or [idStr], else its place in the list. */
fun ModelCollector.spacer(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = 0,
    id: String? = null,
    idStr: String? = id,
    spanSize: Int = 1
) {
    val model = SpacerModel(width, height)
    model.id(idStr ?: "Spacer-${(this as? IndexedModelCollector)?.buildItemIndex ?: System.identityHashCode(model)}")
    model.spanSizeOverride { _, _, _ -> spanSize }
    add(model)
}

fun ModelCollector.addSpacer(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = 0,
    id: String? = null,
    spanSize: Int = 1
) = spacer(width, height, id, id, spanSize)
