package app.lifecycle2

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * dp/sp to pixel conversion with the display's density.
 */
object DimenUtils {

    private val metrics get() = Resources.getSystem().displayMetrics

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dp(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun dp(value: Float): Int = (value * metrics.density + 0.5f).toInt()

    fun dp(context: Context, value: Int): Int = toPixels(context, value.toFloat())

    fun dp(view: View, value: Int): Int = dp(view.context, value)

    fun dp(fragment: Fragment, value: Int): Int = fragment.context?.let { dp(it, value) } ?: dp(value)

    fun dp(binding: ViewBinding, value: Int): Int = dp(binding.root, value)

    fun dp2px(value: Int): Int = dp(value)

    fun dpToPx(value: Int): Int = dp(value)

    fun px(value: Int): Int = dp(value)

    fun sp(value: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics).toInt()

    fun toPixels(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    fun toPixels(context: Context, value: Int): Int = toPixels(context, value.toFloat())
}
