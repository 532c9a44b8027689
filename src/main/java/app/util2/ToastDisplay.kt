/*
 * Resolves a ToastSpec's text with a context, then passes the string to the subclass's show.
 */
package app.util2

import android.content.Context

sealed class ToastDisplay(
    val message: String,
) {
    fun showFrom(
        context: Context,
        toastSpec: ToastSpec,
    ) {
        show(
            context,
            toastSpec.getText(context)
        )
    }

    abstract fun show(
        context: Context,
        msg: String,
    )
}
