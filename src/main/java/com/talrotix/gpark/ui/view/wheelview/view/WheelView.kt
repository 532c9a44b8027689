package com.talrotix.gpark.ui.view.wheelview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.lifecycle2.DimenUtils
import kotlin.math.roundToInt

/**
 * A picker wheel: the items scroll vertically and the one that stops between the two divider
 * lines is selected. Items dim with their distance from the centre.
 */
class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** How the dividers are drawn: full width, wrapped around the text, or the app's own style. */
    enum class Style { FILL, WRAP, GPARK_STYLE }

    var style: Style = Style.GPARK_STYLE
    var items: List<String> = emptyList()
        set(value) {
            field = value
            currentIndex = currentIndex.coerceIn(0, (value.size - 1).coerceAtLeast(0))
            offset = 0f
            invalidate()
        }
    var currentIndex: Int = 0
        private set
    var visibleCount: Int = 5
    var textColorCenter: Int = Color.BLACK
    var textColorOut: Int = Color.GRAY
    var dividerColor: Int = Color.LTGRAY
    var onItemSelected: ((Int) -> Unit)? = null

    private val itemHeight get() = (height / visibleCount).coerceAtLeast(1)
    private var offset = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DimenUtils.sp(17f).toFloat()
    }

    fun setCurrentItem(index: Int) {
        currentIndex = index.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        offset = 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = DimenUtils.dp(40) * visibleCount
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight
        val centerY = height / 2f
        val half = visibleCount / 2 + 1
        for (i in -half..half) {
            val index = currentIndex + i
            if (index !in items.indices) continue
            val y = centerY + i * h + offset
            val distance = kotlin.math.abs(y - centerY) / h
            paint.color = if (distance < 0.5f) textColorCenter else textColorOut
            paint.alpha = (255 * (1f - distance / (half + 1))).toInt().coerceIn(40, 255)
            canvas.drawText(items[index], width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
        paint.color = dividerColor
        paint.alpha = 255
        val inset = when (style) {
            Style.FILL -> 0f
            Style.WRAP -> ((width - (items.maxOfOrNull { paint.measureText(it) } ?: 0f)) / 2f).coerceAtLeast(0f)
            else -> width * 0.15f
        }
        canvas.drawLine(inset, centerY - h / 2f, width - inset, centerY - h / 2f, paint)
        canvas.drawLine(inset, centerY + h / 2f, width - inset, centerY + h / 2f, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset += event.y - lastY
                lastY = event.y
                val steps = (offset / itemHeight).toInt()
                if (steps != 0) {
                    val target = (currentIndex - steps).coerceIn(0, (items.size - 1).coerceAtLeast(0))
                    offset -= (currentIndex - target) * itemHeight.toFloat()
                    currentIndex = target
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val steps = (offset / itemHeight).roundToInt()
                currentIndex = (currentIndex - steps).coerceIn(0, (items.size - 1).coerceAtLeast(0))
                offset = 0f
                invalidate()
                onItemSelected?.invoke(currentIndex)
            }
        }
        return true
    }
}
