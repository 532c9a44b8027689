/*
 * Formats a string resource through Koin's Context and returns an empty string if anything throws.
 */
package app.viewutil

import android.content.Context
import org.koin.core.context.GlobalContext

fun getString(resId: Int, vararg args: Any): String {
    return runCatching {
        GlobalContext.get().get<Context>().getString(resId, *args)
    }.getOrNull().orEmpty()
}
