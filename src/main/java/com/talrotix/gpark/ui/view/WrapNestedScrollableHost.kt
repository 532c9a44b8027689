package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Wraps a scrolling child placed inside a ViewPager2 in the same direction, so the child scrolls
 * first and the pager only takes the drag once the child can go no further.
 */
open class WrapNestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val nestedHelper = NestedScrollHelper(this)
    private var needIntercept = true

    /** Whether a drag in the child's direction is kept from the parent pager. */
    fun setNeedIntercept(need: Boolean) {
        needIntercept = need
    }

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null && needIntercept) {
            val horizontal = parentViewPager?.orientation != ViewPager2.ORIENTATION_VERTICAL
            nestedHelper.handle(e, horizontal, child)
        }
        return super.onInterceptTouchEvent(e)
    }
}
