/*
 * Wraps an Android PopupWindow behind a builder: Builder setters write into a CustomPopup's
 * private fields, and build() turns them into a window through createPopupWindow, which inflates
 * the layout when no view was given, sizes the window and applies the stored flags. The show and
 * dismiss methods act only on that created window, so before build() they just return the popup.
 * showNearAnchor positions the window with the companion's calculateOffset, and findViewById
 * searches the content view through a per-id cache.
 */
package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import timber.log.Timber

class CustomPopup private constructor(private val context: Context) {
    private var popupWindow: PopupWindow? = null
    private var elevation: Float = 0f
    private var contentView: View? = null
    private var background: Drawable? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null
    private var touchInterceptor: View.OnTouchListener? = null
    private var width: Float = 0f
    private var height: Float = 0f
    /**
     * -1 here and in inputMethodMode, softInputMode and layoutResId, and 0 in elevation, mean "not
     * set", so the PopupWindow keeps its own default.
     */
    private var animationStyle = -1
    private var focusable: Boolean = true
    private var ignoreCheekPress: Boolean = false
    private var clippingEnabled: Boolean = true
    private var inputMethodMode: Int = -1
    private var softInputMode: Int = -1
    private var touchable: Boolean = true
    private var outsideTouchable: Boolean = true
    private var layoutResId: Int = -1
    private val viewCache = SparseArray<View?>()

    /**
     * Sentinel- or null-guarded settings are applied only when set; clipping and touchable are
     * always applied.
     */
    private fun applyWindowSettings(popupWindow: PopupWindow) {
        popupWindow.setClippingEnabled(this.clippingEnabled)
        if (this.ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress()
        }
        if (this.inputMethodMode != -1) {
            popupWindow.setInputMethodMode(this.inputMethodMode)
        }
        if (this.softInputMode != -1) {
            popupWindow.setSoftInputMode(this.softInputMode)
        }
        if (this.dismissListener != null) {
            popupWindow.setOnDismissListener(this.dismissListener)
        }
        if (this.touchInterceptor != null) {
            popupWindow.setTouchInterceptor(this.touchInterceptor)
        }
        popupWindow.setTouchable(this.touchable)
    }

    fun setContentView(view: View?) {
        this.contentView = view
    }

    fun setWidth(width: Float) {
        this.width = width
    }

    fun setHeight(height: Float) {
        this.height = height
    }

    private fun createPopupWindow(): PopupWindow {
        if (this.contentView == null) {
            // An explicit content view wins; otherwise the layout from layoutResId is inflated
            // with no parent.
            this.contentView = LayoutInflater.from(this.context).inflate(this.layoutResId, null as ViewGroup?)
        }
        // Either dimension at 0 makes both WRAP_CONTENT; otherwise the float sizes are truncated,
        // e.g. 300.7f becomes 300 px.
        val popupWindow = if (this.width == 0.0f || this.height == 0.0f) {
            PopupWindow(
                this.contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            PopupWindow(this.contentView, this.width.toInt(), this.height.toInt())
        }
        this.popupWindow = popupWindow
        if (this.animationStyle != -1) {
            popupWindow.animationStyle = this.animationStyle
        }
        if (this.elevation != 0.0f) {
            popupWindow.elevation = this.elevation
        }
        applyWindowSettings(popupWindow)
        popupWindow.isFocusable = this.focusable
        if (this.background != null) {
            popupWindow.setBackgroundDrawable(this.background)
        }
        popupWindow.isOutsideTouchable = this.outsideTouchable
        // With wrap content, measure(0, 0) uses unspecified specs, and the natural size is stored
        // back into width and height.
        if (this.width == 0.0f || this.height == 0.0f) {
            popupWindow.contentView.measure(0, 0)
            this.width = popupWindow.contentView.measuredWidth.toFloat()
            this.height = popupWindow.contentView.measuredHeight.toFloat()
        }
        popupWindow.update()
        return popupWindow
    }

    /**
     * Without a prior build() nothing is shown, but this is still returned.
     */
    fun showAsDropDown(view: View): CustomPopup? {
        if (this.popupWindow != null) {
            this.popupWindow?.showAsDropDown(view)
        }
        return this
    }

    fun showAsDropDownOffset(view: View, xOffset: Int, yOffset: Int): CustomPopup? {
        if (this.popupWindow != null) {
            this.popupWindow?.showAsDropDown(view, xOffset, yOffset)
        }
        return this
    }

    /**
     * Keeps one third of calculateOffset's x by integer division: a 1080-wide screen and 480-wide
     * popup give 600, then 600 - (600/3)*2 = 200. The y is lifted by 16dp in pixels and applied
     * from the top-start corner.
     */
    fun showNearAnchor(view: View): CustomPopup? {
        val calculateOffset = AnchorLocator.calculateOffset(view, this.contentView!!)
        calculateOffset[0] = calculateOffset[0] - ((calculateOffset[0] / 3) * 2)
        calculateOffset[1] = calculateOffset[1] - DensityUtil.dp2px(view.context, 16.0f)
        if (this.popupWindow != null) {
            this.popupWindow?.showAtLocation(view, Gravity.TOP or Gravity.START, calculateOffset[0], calculateOffset[1])
        }
        return this
    }

    fun getContentView(): View? {
        return this.contentView
    }

    /**
     * Hits come from viewCache; a lookup that found nothing caches null, which reads as a miss, so
     * it is searched again next call.
     */
    fun <T : View?> findViewById(id: Int): T? {
        var findViewById = this.viewCache.get(id)
        if (this.contentView == null) {
            Timber.tag("MarkT_PopwindowUtil").i("mContentView is null!")
            return null
        } else if (findViewById == null) {
            findViewById = this.contentView!!.findViewById<View>(id)
            this.viewCache.put(id, findViewById)
        }
        return findViewById as T?
    }

    fun dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow?.dismiss()
        }
    }

    /**
     * Settings reach the window only at build(); changes made afterwards are not pushed to an
     * already built window.
     */
    class Builder(context: Context) {
        private val popup: CustomPopup = CustomPopup(context)

        fun setSize(width: Float, height: Float): Builder {
            this.popup.setWidth(width)
            this.popup.setHeight(height)
            return this
        }

        /**
         * setContentView and setLayoutResId each clear the other, so whichever is called last
         * decides the content.
         */
        fun setContentView(view: View): Builder {
            this.popup.setContentView(view)
            this.popup.layoutResId = -1
            return this
        }

        fun setLayoutResId(layoutResId: Int): Builder {
            this.popup.layoutResId = layoutResId
            this.popup.setContentView(null as View?)
            return this
        }

        fun setOutsideTouchable(outsideTouchable: Boolean): Builder {
            this.popup.outsideTouchable = outsideTouchable
            return this
        }

        fun setTouchable(touchable: Boolean): Builder {
            this.popup.touchable = touchable
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            this.popup.focusable = focusable
            return this
        }

        fun setAnimationStyle(animationStyle: Int): Builder {
            this.popup.animationStyle = animationStyle
            return this
        }

        fun build(): CustomPopup {
            this.popup.createPopupWindow()
            return this.popup
        }

        fun setElevation(elevation: Float): Builder {
            this.popup.elevation = elevation
            return this
        }
    }

    companion object AnchorLocator {
        /**
         * Aligns the popup's right edge with the screen's right edge and picks below or above by
         * the room under the anchor: screen 2000 high, anchor top 1800 and 100 high leave 100, so
         * a 300-high popup goes above at y = 1800 - 300 = 1500.
         */
        private fun calculateOffset(view: View, popupView: View): IntArray {
            val offset = IntArray(2)
            val anchorLocation = IntArray(2)
            view.getLocationOnScreen(anchorLocation)
            val height = view.height
            val screenHeight = DensityUtil.screenHeight(view.context)
            val screenWidth = DensityUtil.screenWidth(view.context)
            popupView.measure(0, 0)
            val measuredHeight = popupView.measuredHeight
            val measuredWidth = popupView.measuredWidth
            val anchorTop = anchorLocation[1]
            // Place above the anchor when there is not enough room below it
            if (screenHeight - anchorTop - height < measuredHeight) {
                offset[0] = screenWidth - measuredWidth
                offset[1] = anchorTop - measuredHeight
            } else {
                offset[0] = screenWidth - measuredWidth
                offset[1] = anchorTop + height
            }
            return offset
        }
    }
}
