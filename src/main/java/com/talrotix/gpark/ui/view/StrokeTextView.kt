package com.talrotix.gpark.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import app.lifecycle2.DimenUtils

/**
 * Text drawn with an outline (strokeColor, strokeWidth in pixels) under its fill.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : MetaTextView(context, attrs, defStyleAttr) {

    private var strokeColor: Int = Color.BLACK
    var strokeWidth: Float = DimenUtils.dp(2).toFloat()

    private var drawingStroke = false

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0f) {
            val fill = currentTextColor
            drawingStroke = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(fill)
            drawingStroke = false
        }
        super.onDraw(canvas)
    }

    override fun invalidate() {
        // setTextColor while drawing the outline would otherwise redraw in a loop.
        if (!drawingStroke) super.invalidate()
    }
}
