package com.talrotix.gpark.ui.view.ucrop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Dims everything outside the centred square crop area (a circle when so set), with frame and grid. */
class OverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var circle = false
    private var showGrid = true
    private var showFrame = true
    private var dimmedColor = 0x8C000000.toInt()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; color = Color.WHITE }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 1f; color = Color.WHITE }
    private val cropRect = RectF()

    fun setCircleDimmedLayer(circle: Boolean) { this.circle = circle; invalidate() }
    fun setShowCropGrid(show: Boolean) { showGrid = show; invalidate() }
    fun setShowCropFrame(show: Boolean) { showFrame = show; invalidate() }
    fun setDimmedColor(color: Int) { dimmedColor = color; invalidate() }
    fun setCircleStrokeColor(color: Int) { strokePaint.color = color; invalidate() }
    fun setCropGridColor(color: Int) { gridPaint.color = color; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height).toFloat()
        cropRect.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        val hole = Path().apply {
            if (circle) addCircle(cropRect.centerX(), cropRect.centerY(), side / 2, Path.Direction.CW)
            else addRect(cropRect, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipOutPath(hole)
        canvas.drawColor(dimmedColor)
        canvas.restore()
        if (circle) canvas.drawPath(hole, strokePaint)
        if (showFrame) canvas.drawRect(cropRect, strokePaint)
        if (showGrid) for (i in 1..2) {
            val x = cropRect.left + side * i / 3
            val y = cropRect.top + side * i / 3
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint)
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint)
        }
    }
}
