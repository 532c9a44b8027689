/*
 * Converts an Int dp value to pixels using Koin's Context.
 */
package app.viewutil

import android.content.Context
import org.koin.core.context.GlobalContext

fun Int.dpToPx(): Int {
    val context = GlobalContext.get().get<Context>()
    return DisplayUtil.dpToPx(context, toFloat())
}
