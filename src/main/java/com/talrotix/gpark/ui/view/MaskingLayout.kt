/*
 * Wraps the view's current background in a CutoutDrawable and installs that as the background;
 * setMaskRect then builds a plain or rounded rectangle path, passes it to that drawable as its
 * clip path, and requests a redraw.
 */
package com.talrotix.gpark.ui.view

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import app.widget.CutoutDrawable

class MaskingLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var mask: CutoutDrawable
    /**
     * Runs after FrameLayout has applied the XML attributes, so any background set there is the
     * one wrapped.
     */
    init {
        setupMask()
    }

    fun setupMask() {
        mask = CutoutDrawable(background)
        background = mask
    }

    //矩形，传入圆角半径时为圆角矩形
    fun setMaskRect(left: Int, top: Int, right: Int, bottom: Int, rx: Float?, ry: Float?) {
        val cloudPath = Path()
        if (rx == null && ry == null) {
            cloudPath.addRect(
                left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), Path.Direction.CW
            )
        }else {
            // Only one radius needs to be given; the missing one becomes 0f, so rx=8f with ry=null
            // gives radii 8 and 0.
            cloudPath.addRoundRect(
                left.toFloat(), top.toFloat(), right.toFloat(),
                bottom.toFloat(), rx ?: 0f, ry ?: 0f, Path.Direction.CW
            )
        }

        mask.setClipPath(cloudPath)
        // Redraws the view so the new path takes effect.
        invalidate()
    }

}
