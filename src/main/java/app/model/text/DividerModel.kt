/*
 * Draws a plain coloured bar as a list item. createItemView makes a bare full-width View, and each
 * bind applies the height, background colour and margins from the model's fields.
 */
package app.model.text

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import app.core.SimpleViewItem
import app.lifecycle2.setHeight
import app.lifecycle2.setMargins

data class DividerModel(
    val height: Int,
    @ColorRes val colorRes: Int,
    val marginLeft: Int,
    val marginTop: Int,
    val marginRight: Int,
    val marginBottom: Int,
) : SimpleViewItem<View>() {
    override fun createItemView(parent: ViewGroup, context: Context): View {
        return View(context).apply {
            // Width fills the parent and the starting height comes from the model. bind sets the
            // height again, so a view bound to a different DividerModel still takes that model's
            // height.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this@DividerModel.height,
            )
        }
    }

    override fun bind(view: View) {
        view.setHeight(height)
        view.setBackgroundResource(colorRes)
        view.setMargins(marginLeft, marginTop, marginRight, marginBottom)
    }

    /**
     * Prints as Divider rather than DividerModel, with every field listed.
     */
    override fun toString(): String {
        return "Divider(height=$height, colorRes=$colorRes, marginLeft=$marginLeft, marginTop=$marginTop" +
            ", marginRight=$marginRight, marginBottom=$marginBottom)"
    }
}
