package app.eraser

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.carousel.CarouselLayout
import app.render.BaseRenderer

class EraseRenderer : BaseRenderer<EraseStroke>() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private var currentPath: Path? = null

    override fun bind(stroke: EraseStroke) {
    }

    override fun release(layout: CarouselLayout) {
    }

    override fun draw(canvas: Canvas, layout: CarouselLayout) {
        // DST_OUT clears the stroke's path out of what is already drawn
        paint.xfermode = xfermode
        // The path set through setPath is drawn if present, else currentStroke's path. With neither, nothing is erased.
        val cur = currentStroke
        val p = currentPath ?: cur?.path
        if (p != null) canvas.drawPath(p, paint)
        // Reset after each draw so the paint is only in DST_OUT mode while the stroke path is
        // drawn.
        paint.xfermode = null
    }
    
    fun setPath(path: Path) {
        this.currentPath = path
    }
    
    override fun getType(): Int = 1003
}
