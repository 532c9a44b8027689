/*
 * Helpers that read the status bar height and switch a window's status bar between dark icons,
 * light icons and a transparent, drawn-under layout. Each Activity or Fragment entry point
 * resolves to a Window and changes its flags and decor view system UI visibility bits in place, so
 * a later call can undo or overwrite an earlier one.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * 状态栏工具类
 */
object StatusBarUtils {

    /**
     * 获取状态栏高度（返回Int）
     */
    fun getStatusBarHeight(context: Context): Int {
        // 获取失败时的默认高度为24dp
        val defHeight = DensityUtil.dpToPx(context, 24f)
        // The platform's own status_bar_height dimension is looked up by name; a missing id (0) or
        // any thrown exception falls back to the 24dp pixel value computed above.
        return runCatching {
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else defHeight
        }.getOrDefault(defHeight)
    }

    /**
     * 清除浅色状态栏标志
     */
    fun resetLightStatusBar(activity: Activity) {
        clearLightStatusBarFlag(activity.window)
    }

    fun clearLightStatusBarFlag(window: Window) {
        // The light flag is cleared with xor only after confirming the bit is set, since xor on an
        // unset bit would turn it on instead.
        if (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) {
            // 移除需要深色图标的标志
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 设置Activity状态栏是否为浅色模式（深色图标）
     */
    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        if (isLight) {
            setLightStatusBarOn(activity)
        } else {
            resetLightStatusBar(activity)
        }
    }

    /**
     * 为Fragment设置状态栏样式
     */
    fun setFragmentLightStatusBar(
        fragment: Fragment,
        isLight: Boolean
    ) {
        fragment.activity?.let { setLightStatusBar(it, isLight) }
    }

    fun setLightStatusBarOn(activity: Activity) {
        applyLightStatusBar(activity.window)
    }

    fun applyLightStatusBar(window: Window) {
        // 对于 Android 5.0 及更高版本
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Translucent status is cleared so the system-drawn bar background and the light-icon flag
        // below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 对于 Android 6.0 及更高版本
        // 让状态栏图标显示为深色
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 设置状态栏为透明，内容区域延伸到状态栏下方
     */
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window

        // 对于 Android 4.4 及更高版本
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // This is an assignment, not an or, so every earlier visibility bit, including a light
        // status bar flag from applyLightStatusBar, is dropped; call applyLightStatusBar
        // afterwards if dark icons are still wanted.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )

        // 对于 Android 5.0 及更高版本
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A transparent color together with LAYOUT_FULLSCREEN lets content show through under the
        // bar.
        window.statusBarColor = Color.TRANSPARENT
    }
}
