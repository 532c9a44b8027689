package com.talrotix.gpark.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that reports when it comes into view (at least half of it on screen) and when it
 * leaves it again.
 */
class ExposureFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onExposureChanged: ((exposed: Boolean) -> Unit)? = null

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    fun setVisibilityListener(listener: VisibilityListener?) {
        onExposureChanged = listener?.let { l -> { l.onVisibilityChanged(it) } }
    }
    private var exposed = false
    private val rect = Rect()

    private val checker = android.view.ViewTreeObserver.OnPreDrawListener {
        check()
        true
    }

    private fun check() {
        val visible = isShown && getGlobalVisibleRect(rect) && rect.height() * 2 >= height
        if (visible != exposed) {
            exposed = visible
            onExposureChanged?.invoke(visible)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(checker)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(checker)
        if (exposed) {
            exposed = false
            onExposureChanged?.invoke(false)
        }
        super.onDetachedFromWindow()
    }
}
