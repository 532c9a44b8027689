// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: a plain text comment, drawn by the engine itself.
package com.bytedance.danmaku.render.engine.render.draw.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bytedance.danmaku.render.engine.control.DanmakuConfig
import com.bytedance.danmaku.render.engine.data.DanmakuData
import com.bytedance.danmaku.render.engine.render.draw.DrawItem
import com.bytedance.danmaku.render.engine.utils.DRAW_TYPE_TEXT

open class TextData : DanmakuData() {
    var text: String? = null

    /** Pixels; the config's text size when null. */
    var textSize: Float? = null
    var textColor: Int? = null

    override val drawType: Int = DRAW_TYPE_TEXT
}

internal class TextDrawItem : DrawItem<TextData>() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override val drawType: Int = DRAW_TYPE_TEXT

    override fun onMeasure(config: DanmakuConfig) {
        val data = data ?: return
        paint.textSize = data.textSize ?: config.text.size
        paint.color = data.textColor ?: Color.WHITE
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK)
        width = paint.measureText(data.text.orEmpty())
        height = paint.fontMetrics.let { it.descent - it.ascent }
    }

    override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
        val text = data?.text ?: return
        canvas.drawText(text, x, y - paint.fontMetrics.ascent, paint)
    }
}
