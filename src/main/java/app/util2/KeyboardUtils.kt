/*
 * Shows or hides the soft keyboard for a view through the input method service. It does nothing
 * when the view, its window token or the service is missing.
 */
package app.util2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    fun hideKeyboard(view: View?) {
        view ?: return
        val windowToken = view.windowToken ?: return
        getInputMethodManager(view.context)?.hideSoftInputFromWindow(
            windowToken,
            0
        )
    }

    fun showKeyboard(view: View?) {
        view ?: return
        // Focus comes first so the view can take the keyboard.
        view.requestFocus()
        getInputMethodManager(view.context)?.showSoftInput(
            view, 0
        )
    }

    fun getInputMethodManager(
        context: Context?,
    ) = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
