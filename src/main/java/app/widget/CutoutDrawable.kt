/*
 * Wraps another drawable and cuts a transparent hole in it shaped like a path. While the path is
 * empty, the content is drawn directly. Otherwise it is drawn into an offscreen layer, and the
 * path area is erased with CLEAR blending before the layer is composited back. Alpha, color filter
 * and opacity go straight to the wrapped drawable.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

class CutoutDrawable(private val content: Drawable) : Drawable() {
    private val clipPath: Path = Path()
    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ffffffff")
    }

    override fun draw(canvas: Canvas) {
        content.bounds = bounds

        if (clipPath.isEmpty) {
            content.draw(canvas)
            return
        }

        // The separate layer makes CLEAR erase only the content drawn here, not pixels already on
        // the canvas.
        val saveCount = canvas.saveLayer(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            clipPaint
        )

        // Draw the content, then clear the area covered by the clip path
        content.draw(canvas)
        clipPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(clipPath, clipPaint)
        clipPaint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        content.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        content.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return content.opacity
    }

    /**
     * Copies the given path; an empty path turns the cutout off.
     */
    fun setClipPath(path: Path) {
        this.clipPath.set(path)
    }
}
