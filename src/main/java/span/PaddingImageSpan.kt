package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in text, with [leftPadding] px of room before it and [rightPadding] after it, centred on the line. */
class PaddingImageSpan(
    drawable: Drawable,
    private val leftPadding: Int = 0,
    private val rightPadding: Int = 0,
) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        leftPadding + super.getSize(paint, text, start, end, fm) + rightPadding

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        canvas.translate(x + leftPadding, (top + bottom - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
