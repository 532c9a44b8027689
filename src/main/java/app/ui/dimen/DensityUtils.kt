/*
 * Converts dp to pixels and computes item offsets from an ItemStyle.
 */
package app.ui.dimen

import android.content.res.Resources
import app.shadow.ItemStyle

object DensityUtils {

    @JvmStatic
    fun dp(value: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.625 gives 26.75, which becomes 26.
        return (value * metrics.density + 0.5f).toInt()
    }

    fun getItemOffset(ref: ItemStyle, full: Float, n: Int): Float =

        full / 2 + (ref.getCornerRadiusX() + ref.strokeWidth) * n

    fun half(value: Float): Float = value / 2
}
