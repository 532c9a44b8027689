package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Screen size, density and dp conversion.
 */
object DensityUtil {

    /** For Java callers: DensityUtil.instance.isLandscape(context). */
    @JvmField
    val instance: DensityUtil = this

    private val systemMetrics: DisplayMetrics get() = Resources.getSystem().displayMetrics

    fun density(context: Context): Float = context.resources.displayMetrics.density

    /** dp to px, rounded to the nearest pixel. */
    fun dp(context: Context, dp: Float): Int = (dp * density(context) + 0.5f).toInt()

    fun dp(dp: Int): Int = (dp * systemMetrics.density + 0.5f).toInt()

    fun dp2px(context: Context, dp: Float): Int = dp(context, dp)

    fun dpToPx(context: Context, dp: Float): Int = dp(context, dp)

    fun getScreenWidth(): Int = systemMetrics.widthPixels

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenWidth(): Int = getScreenWidth()

    fun screenWidth(context: Context): Int = getScreenWidth(context)

    fun getScreenHeight(): Int = systemMetrics.heightPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** The whole display, bars included, as [width, height] in pixels. */
    fun screenSize(context: Context): IntArray {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return intArrayOf(getScreenWidth(context), getScreenHeight(context))
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = wm.maximumWindowMetrics.bounds
            intArrayOf(bounds.width(), bounds.height())
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
            intArrayOf(metrics.widthPixels, metrics.heightPixels)
        }
    }

    fun screenSizeOf(activity: Activity): IntArray = screenSize(activity)

    /** The longer screen side in pixels, a bound for decoding images to screen size. */
    fun getSize(context: Context): Int = screenSize(context).max()

    fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    fun getNavigationBarHeight(activity: Activity): Int {
        val res = activity.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getNavBarHeight(activity: Activity): Int = getNavigationBarHeight(activity)

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A large-screen device: the smallest width is at least 600dp. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun isPad(context: Context): Boolean = isTablet(context)

    /** Whether the screen has a cut-out (notch) at the top. */
    fun isNotch(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val activity = context as? Activity ?: return getStatusBarHeight(context) > dp(context, 24f)
        return activity.window?.decorView?.rootWindowInsets?.displayCutout != null
    }

    fun linearLayoutManager(context: Context, orientation: Int = LinearLayoutManager.VERTICAL): LinearLayoutManager =
        LinearLayoutManager(context, orientation, false)
}
