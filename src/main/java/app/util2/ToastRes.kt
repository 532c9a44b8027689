package app.util2

import android.content.Context
import androidx.annotation.StringRes

/**
 * A toast from a string resource and its format arguments.
 */
data class ToastRes(
    @StringRes val resId: Int,
    val formatArgs: Any,
    val flag: Boolean = false,
) : ToastSpec {
    override fun isDismissible(): Boolean {
        return flag
    }

    override fun getText(context: Context): String {
        val args: Array<out Any> = when (formatArgs) {
            is Array<*> -> formatArgs.filterNotNull().toTypedArray()
            is List<*> -> formatArgs.filterNotNull().toTypedArray()
            else -> arrayOf(formatArgs)
        }
        return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }
}
