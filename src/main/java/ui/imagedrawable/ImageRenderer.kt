/*
 * Draws an ImageItem's bitmap for view type 1002. onMeasure sizes the renderer from the item's
 * width and height when both are positive, and otherwise from the bitmap's pixel size. onDraw
 * stretches the bitmap into that box at x and y, applying an SRC_IN tint when tintColor is set.
 * onReset clears the paint and rect for reuse, and onBind sets the anti-alias and dither flags
 * again afterwards.
 */
package ui.imagedrawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import carousel.CarouselLayout
import render.BaseRenderer

open class ImageRenderer : BaseRenderer<ImageItem>() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val rect = RectF()
    override fun viewType(): Int = 1002

    override fun onDraw(canvas: Canvas, layout: CarouselLayout) {
        // Without a bitmap, nothing is drawn.
        val bitmap = item()?.bitmap?:return
        rect.set(x(), y(), x() + width(), y() + height())
        // SRC_IN keeps the bitmap's alpha but paints it in the tint color; a null tint clears any
        // earlier filter.
        paint.colorFilter = item()?.tintColor?.let {
            PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(bitmap, null, rect, paint)
    }

    override fun onMeasure(layout: CarouselLayout) {
        val micItem = item()
        val layoutWidth = micItem?.width ?: 0f
        val layoutHeight = item()?.height ?:0f
        // Both sizes must be positive: width 120 with height 0 still falls back to the bitmap's
        // pixel size.
        if (layoutWidth > 0f && layoutHeight > 0f) {
            setWidth(layoutWidth)
            setHeight(layoutHeight)
        } else {
            setWidth(item()?.bitmap?.width?.toFloat() ?: 0f)
            setHeight(item()?.bitmap?.height?.toFloat() ?: 0f)
        }
    }

    override fun onReset() {
        super.onReset()
        paint.reset()
        rect.set(0f, 0f, 0f, 0f)
    }

    override fun onBind(item: ImageItem) {
        paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    }
}
