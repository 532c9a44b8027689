/*
 * Toast spec whose text is a fixed string, ignoring the context.
 */
package app.util2

import android.content.Context

data class ToastMsg(
    val msg: String,
    val flag: Boolean = false,
) : ToastSpec {
    override fun isDismissible(): Boolean {
        return flag
    }

    override fun getText(context: Context): String {
        return msg
    }
}
