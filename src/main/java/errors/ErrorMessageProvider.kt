package errors

import android.content.Context

/**
 * An error that knows the text a screen shows for it.
 */
interface ErrorMessageProvider {
    fun getMessage(context: Context): String?
}
