/*
 * Converts dp values to pixels and reads the screen width and height in pixels from the display
 * metrics of a given Context's resources.
 */
package app.viewutil

import android.content.Context
import org.koin.core.context.GlobalContext

object DisplayUtil {

    private val screenWidth: Lazy<Int> =
        lazy { screenWidthPx() }

    private val screenHeight: Lazy<Int> =
        lazy { screenHeightPx() }


    private fun screenHeightPx(): Int {
        val context = GlobalContext.get().get<Context>()
        return getScreenHeight(context)
    }

    private fun screenWidthPx(): Int {
        val context = GlobalContext.get().get<Context>()
        return getScreenWidth(context)
    }


    fun dpToPx(context: Context, dp: Float): Int {
        val metrics = context.getDisplayMetrics2()
        // Adding 0.5 before truncating rounds positive values: 10dp at density 2.625 is 26.25,
        // plus 0.5 is 26.75, which gives 26.
        return (dp * metrics.density + 0.5f).toInt()
    }

    fun Context.getDisplayMetrics2() = resources.displayMetrics


    fun getScreenHeight(context: Context) = context.getDisplayMetrics2().heightPixels

    fun getScreenWidth(context: Context) = context.getDisplayMetrics2().widthPixels



}
