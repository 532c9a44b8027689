/*
 * Registers a divider row with an indexed model collector. addDivider passes a lambda that
 * receives the row index, and createDivider builds the DividerModel and gives it an id.
 */
package app.model.text

import androidx.annotation.ColorRes
import app.resources.R
import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.ui.core.views.IndexedModelCollector as ModelCollector

private fun createDivider(
    height: Int,
    @ColorRes colorRes: Int,
    marginLeft: Int,
    marginTop: Int,
    marginRight: Int,
    marginBottom: Int,
    id: Long?,
    text: String?,
    index: Int
): EpoxyModel<*> {
    return DividerModel(
        height, colorRes, marginLeft, marginTop, marginRight, marginBottom
    ).also {
        // An explicit numeric id wins. Otherwise the text is the id, or a positional fallback is
        // used: index 3 with no text gives "Divider-3".
        if (id != null) {
            it.id(id)
        } else {
            it.id(text ?: "Divider-$index")
        }
    }
}

fun ModelCollector.addDivider(
    height: Int = 1,
    @ColorRes colorRes: Int = R.color.divider_color,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0,
    id: Long? = null,
    text: String? = null,
) {
    add { index ->
        createDivider(
            height, colorRes, marginLeft, marginTop, marginRight, marginBottom, id, text, index
        )
    }
}
