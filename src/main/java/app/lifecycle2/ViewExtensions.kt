package app.lifecycle2

import android.view.View

/**
 * The view helpers in ViewExtKt, called with the view as first argument.
 */
object ViewExtensions {

    fun setVisible(view: View, visible: Boolean = true) = view.visible(visible)

    fun gone(view: View) = view.gone()

    fun hide(view: View) = view.hide()

    fun setOnClick(view: View, listener: (View) -> Unit) = view.setOnClick(listener)

    fun setLayoutSize(view: View, width: Int, height: Int) = view.setSize(width, height)

    /** Shows or (by default) hides a loading frame. */
    fun setLoading(view: View, loading: Boolean = false) = view.visible(loading)
}
