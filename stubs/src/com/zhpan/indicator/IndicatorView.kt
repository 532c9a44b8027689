// Stand-in for com.zhpan.indicator.IndicatorView (the zhpan view-pager indicator library), which no
// registry here serves. Draws one slider per page and marks the page its pager reports, as the
// banner screens drive it: style, sizes, gap, slide mode and page count set in code, then
// notifyDataChanged(), then the pager's page callbacks.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var style = STYLE_CIRCLE
    private var slideMode = MODE_NORMAL
    private var normalWidth = 8 * density
    private var checkedWidth = 8 * density
    private var sliderHeight = 0f
    private var sliderGap = 8 * density
    private var normalColor = Color.parseColor("#8C6C6D72")
    private var checkedColor = Color.parseColor("#8C18171C")
    private var pageSize = 0
    private var currentPosition = 0
    private var slideProgress = 0f

    /** 0 circle, 2 dash, 4 round rect. */
    fun setIndicatorStyle(indicatorStyle: Int) {
        style = indicatorStyle
    }

    /** 0 jumps on page selection; any other mode follows the scroll offset. */
    fun setSlideMode(slideMode: Int) {
        this.slideMode = slideMode
    }

    fun setSliderWidth(sliderWidth: Float) {
        setSliderWidth(sliderWidth, sliderWidth)
    }

    fun setSliderWidth(normalSliderWidth: Float, selectedSliderWidth: Float) {
        normalWidth = normalSliderWidth
        checkedWidth = selectedSliderWidth
    }

    fun setSliderHeight(sliderHeight: Float) {
        this.sliderHeight = sliderHeight
    }

    fun setSliderGap(sliderGap: Float) {
        this.sliderGap = sliderGap
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = max(0, pageSize)
    }

    /** Applies the settings made since the last call: re-measures and redraws. */
    fun notifyDataChanged() {
        if (currentPosition >= pageSize) currentPosition = 0
        slideProgress = 0f
        requestLayout()
        invalidate()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = pageIndex(position)
        slideProgress = 0f
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (slideMode == MODE_NORMAL || pageSize == 0) return
        currentPosition = pageIndex(position)
        // The last page sliding on towards the first wraps to it only once the scroll ends.
        slideProgress = if (currentPosition == pageSize - 1) 0f else positionOffset
        invalidate()
    }

    fun onPageSelected(position: Int) {
        if (slideMode == MODE_NORMAL) setCurrentPosition(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        if (state == 0 && slideProgress != 0f) {
            slideProgress = 0f
            invalidate()
        }
    }

    private fun pageIndex(position: Int) = if (pageSize <= 0) 0 else ((position % pageSize) + pageSize) % pageSize

    private fun barHeight() = when {
        style == STYLE_CIRCLE -> max(normalWidth, checkedWidth)
        sliderHeight > 0f -> sliderHeight
        else -> normalWidth / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f else (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((barHeight() + paddingTop + paddingBottom).toInt(), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageSize <= 0) return
        val height = barHeight()
        val top = paddingTop + (measuredHeight - paddingTop - paddingBottom - height) / 2f
        var left = paddingLeft.toFloat()
        val next = (currentPosition + 1) % pageSize
        for (i in 0 until pageSize) {
            // The checked width moves from the current slider to the next one as the page scrolls.
            val share = when (i) {
                currentPosition -> 1f - slideProgress
                next -> slideProgress
                else -> 0f
            }
            val w = normalWidth + (checkedWidth - normalWidth) * share
            paint.color = blend(normalColor, checkedColor, share)
            rect.set(left, top, left + w, top + height)
            when (style) {
                STYLE_CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), w / 2, paint)
                STYLE_DASH -> canvas.drawRect(rect, paint)
                else -> canvas.drawRoundRect(rect, height / 2, height / 2, paint)
            }
            left += w + sliderGap
        }
    }

    private fun blend(from: Int, to: Int, t: Float): Int {
        fun mix(shift: Int) = (((from shr shift) and 0xFF) + (((to shr shift) and 0xFF) - ((from shr shift) and 0xFF)) * t).toInt() shl shift
        return mix(24) or mix(16) or mix(8) or mix(0)
    }

    private companion object {
        const val STYLE_CIRCLE = 0
        const val STYLE_DASH = 2
        const val MODE_NORMAL = 0
    }
}
