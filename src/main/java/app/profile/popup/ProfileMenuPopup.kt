/*
 * Shows an edit/delete menu at a vertical anchor. It opens below the anchor when the anchor is in
 * the upper half of the screen and above it otherwise. onContentReady sets item visibility and
 * measures the content height, and both onContentReady and showAt use that height to place the
 * menu in the lower-half case. One touch listener on the root, the content and both items turns a
 * release without vertical drag into a click. It then reports the touched view's id and hides the
 * popup.
 */
package app.profile.popup

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.lifecycle2.DimenUtils
import app.lifecycle2.visible
import app.resources.MainResourceIds
import com.talrotix.gpark.R
import pay.popup.BasePage
import pay.popup.PageBuilder
import kotlin.math.abs

class ProfileMenuPopup(
    private val activity: Activity,
    private val anchorY: Int,
    private val offsetY: Int,
    private val screenHeight: Int,
    private val showEdit: Boolean,
    private val showDelete: Boolean,
    private val onActionSelected: (Int) -> Unit
) : BasePage() {

    override fun onInit() {}

    override fun getActivity(): Activity = activity

    /**
     * Holds 0 until onContentReady measures the view.
     */
    private var contentHeight = 0

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getX(): Int = DimenUtils.dp(8)

    /**
     * Example: with screenHeight 2000, an anchorY of 1000 counts as upper half (<=) and opens
     * below, while 1001 opens above.
     */
    private fun isAnchorInUpperHalf(): Boolean = anchorY <= screenHeight / 2

    override fun onViewReady(view: View) {
        view.setOnTouchListener(touchListener)
        view.findViewById<View>(R.id.menuContent)?.setOnTouchListener(touchListener)
        view.findViewById<View>(R.id.editItem)?.setOnTouchListener(touchListener)
        view.findViewById<View>(R.id.deleteItem)?.setOnTouchListener(touchListener)
    }

    /**
     * The layout choice uses the same half test as the y position, so the layout's shape matches
     * the side the menu opens on.
     */
    override fun getDefaultLayoutId(): Int {
        return if (isAnchorInUpperHalf()) {
            MainResourceIds.popupMenuBelowAnchor
        } else {
            MainResourceIds.popupMenuAboveAnchor
        }
    }

    override fun getLandscapeLayoutId(): Int {
        return if (isAnchorInUpperHalf()) {
            MainResourceIds.popupMenuBelowAnchor
        } else {
            MainResourceIds.popupMenuAboveAnchor
        }
    }

    override fun onContentReady(view: View) {
        val editView = view.findViewById<View>(R.id.editItem)
        val deleteView = view.findViewById<View>(R.id.deleteItem)

        editView?.visible(showEdit.not())
        deleteView?.visible(showDelete)

        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The view is measured with UNSPECIFIED specs, so contentHeight is the content's natural
        // height, not one clipped by the screen.
        contentHeight = view.measuredHeight
        // In the lower half the menu opens above the anchor
        if (!isAnchorInUpperHalf()) {
            // Example: anchorY 1500 and contentHeight 300 give yOffset 1200, so the menu's bottom
            // edge sits on the anchor.
            yOffset = anchorY - contentHeight
        }
    }

    /**
     * In the lower half, y depends on contentHeight. If onContentReady has not run yet, the height
     * is 0 and the menu's top sits at anchorY. In the upper half, offsetY is added below the
     * anchor.
     */
    fun showAt() {
        val y = if (isAnchorInUpperHalf()) {
            anchorY + offsetY
        } else {
            anchorY - contentHeight
        }
        PageBuilder.create(activity).openWithPosition(this, activity, Gravity.TOP or Gravity.LEFT, getX(), y)
    }

    private val touchListener = object : View.OnTouchListener {
        private var moved = false
        private var startY = 0f
        // The slop is read once, when the listener is created, from the activity's
        // ViewConfiguration.
        private val touchSlop = ViewConfiguration.get(getActivity()).scaledTouchSlop

        // Only vertical travel is tracked. Once moved is set, it stays set until the next UP or
        // CANCEL.
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // A release after dragging past the touch slop is not a click
                    if (moved) {
                        moved = false
                    } else {
                        // v is whichever view got the touch, so its id goes to onActionSelected. A
                        // release on the root or menuContent therefore reports those ids as well.
                        handleClick(this@ProfileMenuPopup, v)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (moved) {
                        moved = false
                    }
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    this@ProfileMenuPopup.hide()
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - startY
                    if (!moved && abs(dy) > touchSlop) {
                        moved = true
                    }
                }
            }
            // Every event is consumed, so the views' own click handling never runs and all
            // selection goes through this listener.
            return true
        }
    }

    /**
     * The id is reported before the popup hides, so the callback runs while the popup is still
     * showing.
     */
    private fun onItemClicked(view: View) {
        val id = view.id
        onActionSelected(id)
        this.hide()
    }

    companion object {
        private fun handleClick(
            popup: ProfileMenuPopup,
            view: View
        ) {
            popup.onItemClicked(view)
        }
    }
}
