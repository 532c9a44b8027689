package com.talrotix.gpark.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off (isScrollable), leaving paging to code.
 */
class CommonViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isScrollable: Boolean = true

    /** Whether code's page changes animate; null leaves it to ViewPager (animated once laid out). */
    private var smoothScroll: Boolean? = null

    fun setCanScroll(canScroll: Boolean) {
        isScrollable = canScroll
    }

    fun setSmoothScroll(smooth: Boolean) {
        smoothScroll = smooth
    }

    override fun setCurrentItem(item: Int) {
        smoothScroll?.let { super.setCurrentItem(item, it) } ?: super.setCurrentItem(item)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onTouchEvent(ev)
}
