// Stand-in for EasyFloat's com.lzf.easyfloat.data.FloatConfig, which no registry here serves.
// The settings of one float window, filled by app.floating.FloatWindow.FloatBuilder and read by the
// app's vendored float code (app.drag.DragHandler).
package com.lzf.easyfloat.data

import android.view.Gravity
import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnDisplayHeight
import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatConfig(
    /** Layout inflated for the float, or a ready view in [layoutView]. */
    var layoutId: Int? = null,
    var layoutView: View? = null,
    var floatTag: String? = null,
    var dragEnable: Boolean = true,
    /** True while the float is being dragged past the drag threshold. */
    var isDrag: Boolean = false,
    /** True while a snap-to-side animation runs; touches are ignored meanwhile. */
    var isAnim: Boolean = false,
    var hasEditText: Boolean = false,
    var widthMatch: Boolean = false,
    var heightMatch: Boolean = false,
    var gravity: Int = Gravity.TOP or Gravity.START,
    var offsetPair: Pair<Int, Int> = Pair(0, 0),
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var sidePattern: SidePattern = SidePattern.DEFAULT,
    /** Whether the float may cover the status bar. */
    var immersionStatusBar: Boolean = false,
    /** Drag borders in screen pixels; the defaults leave the whole screen open. */
    var leftBorder: Int = 0,
    var topBorder: Int = 0,
    var rightBorder: Int = OPEN_BORDER,
    var bottomBorder: Int = OPEN_BORDER,
    var invokeView: OnInvokeView? = null,
    /** Listeners registered for the float; the app's code only reads them. */
    var callbacks: Any? = null,
    var floatCallbacks: Any? = null,
    var displayHeight: OnDisplayHeight = OnDisplayHeight { it.resources.displayMetrics.heightPixels },
) {
    private companion object {
        /** Far beyond any screen, yet small enough that adding a status bar height cannot overflow. */
        const val OPEN_BORDER = 1 shl 20
    }
}
