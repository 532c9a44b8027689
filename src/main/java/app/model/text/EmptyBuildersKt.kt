/*
 * Registers an empty-state row with an indexed model collector. addEmpty passes its arguments and
 * the row index to createEmpty, which builds an EmptyModel, picks its id and sets a fixed span
 * size.
 */
package app.model.text

import android.view.Gravity
import android.view.ViewGroup
import app.resources.R
import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.ui.core.views.IndexedModelCollector as ModelCollector

/**
 * Grid size, position and item count are ignored, so the row always covers exactly span columns.
 * For example, the default 1 stays 1 even in a 3-column grid.
 */
private fun spanSize(span: Int, totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return span
}

private fun createEmpty(
    iconRes: Int,
    descRes: Int,
    desc: String?,
    top: Int,
    height: Int,
    gravity: Int,
    onClick: (() -> Unit)?,
    id: Long?,
    text: String?,
    span: Int,
    index: Int,
): EpoxyModel<*> {
    return EmptyModel(
        iconRes,
        descRes,
        desc,
        top,
        height,
        gravity,
        onClick
    ).also {
        // Id order is the numeric id if given, then the text, then "Empty-<index>". For example,
        // the first row with neither id nor text gets "Empty-0".
        if (id == null || it.id(id) == null) {
            if (text?.let { e -> it.id(e) } == null) {
                it.id("Empty-$index")
            }
        }
        // The override replaces the grid's own sizing for this row with the fixed span.
        it.spanSizeOverride { totalSpanCount, position, itemCount ->
            spanSize(span, totalSpanCount, position, itemCount)
        }
    }
}

fun ModelCollector.addEmpty(
    iconRes: Int = R.drawable.empty_01,
    descRes: Int = R.string.empty_desc_01,
    desc: String? = null,
    top: Int = 0,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    gravity: Int = Gravity.CENTER_HORIZONTAL,
    id: Long? = null,
    text: String? = null,
    span: Int = 1,
    onClick: (() -> Unit)? = null,
) {
    add { index ->
        createEmpty(
            iconRes, descRes, desc, top, height, gravity, onClick, id, text, span, index
        )
    }
}
