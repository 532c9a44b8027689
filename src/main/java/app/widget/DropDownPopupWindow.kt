/*
 * PopupWindow that opens below an anchor while keeping its height within the screen.
 * showAsDropDown ignores anchors without a window token. On API 24 and later, a fixed height is
 * limited to the space between the anchor's bottom and the screen height minus the status bar.
 * showAtAnchor positions the popup by the anchor's window location instead and trims MATCH_PARENT
 * or oversized heights.
 */
package app.widget

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util2.DensityUtil
import app.util2.StatusBarUtils

class DropDownPopupWindow(contentView: View?, width: Int, height: Int) :
    PopupWindow(contentView, width, height) {
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        if (anchor.windowToken == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                showAsDropDownSafely(anchor, xoff, yoff, gravity)
                return
            }
            val context = contentView.context
            if (context is Activity) {
                // Limit the popup height to the space left below the anchor
                val maxHeight =
                    DensityUtil.screenHeight(context) - StatusBarUtils.getStatusBarHeight(context)
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // E.g. screen 2000 minus status bar 80 gives 1920; an anchor at top 300 and 100
                // tall leaves 1520.
                val positiveUsableHeight = maxHeight - location[1] - anchor.height
                // Heights of zero or less, such as MATCH_PARENT, and heights of at least the free
                // space are replaced by that space.
                if (height > 0 && height < positiveUsableHeight) {
                    showAsDropDownSafely(anchor, xoff, yoff, gravity)
                } else {
                    height = positiveUsableHeight
                    showAsDropDownSafely(anchor, xoff, yoff, gravity)
                }
            }
        } else {
            showAsDropDownSafely(anchor, xoff, yoff, gravity)
        }
    }

    fun showAtAnchor(anchor: View, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val size = DensityUtil.screenSize(anchor.context)
            // Takes the second entry of screenSize, falling back to screenHeight when it is
            // missing, and 0 when screenSize is null.
            var heightMax = size?.let { it.getOrNull(1) ?: DensityUtil.screenHeight(contentView.context) } ?: 0
            if (height == ViewGroup.LayoutParams.MATCH_PARENT ||
                DensityUtil.screenHeight(contentView.context) <= height
            ) {
                height = heightMax - location[1] - anchor.height
            }
            // The y value is the anchor's bottom edge in window coordinates plus yoff, so the
            // popup sits just under it.
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff + location[0], anchor.height + location[1] + yoff)
            update()
        } else {
            showAsDropDown(anchor, xoff, yoff)
            update()
        }
    }

    /**
     * Any exception from the platform call is caught and dropped, leaving the popup unshown.
     */
    private fun showAsDropDownSafely(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        runCatching {
            super.showAsDropDown(anchor, xoff, yoff, gravity)
        }
    }
}
