package app.lifecycle2

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Reads colours and strings from resources.
 */
object ColorUtils {

    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun getString(view: View, @StringRes resId: Int): String = view.context.getString(resId)
}
