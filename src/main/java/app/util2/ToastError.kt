/*
 * Toast text from an error, taken in this order: an ErrorMessageProvider message, the cause's
 * message, the def lambda, then toString.
 */
package app.util2

import android.content.Context
import errors.ErrorMessageProvider

data class ToastError(
    val error: Throwable,
    val flag: Boolean = false,
    val def: (Throwable.() -> String)? = null,
) : ToastSpec {
    override fun isDismissible(): Boolean {
        return flag
    }

    override fun getText(context: Context): String {
        (error as? ErrorMessageProvider)?.getMessage(context)?.let { return it }
        return error.cause?.message.orEmpty()
            .ifEmpty {
                def?.invoke(error) ?: error.toString()
            }
    }
}
