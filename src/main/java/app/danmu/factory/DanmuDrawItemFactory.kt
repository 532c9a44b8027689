package app.danmu.factory

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.danmu.DanmuData
import com.bytedance.danmaku.render.engine.control.DanmakuConfig
import com.bytedance.danmaku.render.engine.render.draw.DrawItem
import com.bytedance.danmaku.render.engine.render.draw.IDrawItemFactory

/**
 * Makes the draw items of the room's bullet comments: the sender's name, then the comment, on a
 * translucent pill.
 */
class DanmuDrawItemFactory : IDrawItemFactory {
    override fun getDrawType(): Int = DanmuData.DRAW_TYPE_DANMU

    override fun generateDrawItem(): DrawItem<DanmuData> = DanmuDrawItem()

    private class DanmuDrawItem : DrawItem<DanmuData>() {
        private val namePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66000000 }
        private val rect = RectF()

        override val drawType: Int = DanmuData.DRAW_TYPE_DANMU

        override fun onMeasure(config: DanmakuConfig) {
            val data = data ?: return
            val size = data.textSize ?: config.text.size
            namePaint.textSize = size
            namePaint.color = Color.YELLOW
            textPaint.textSize = size
            textPaint.color = data.textColor ?: Color.WHITE
            width = data.sidePadding * 2 + namePaint.measureText(data.name) + data.nameGap + textPaint.measureText(data.content)
            height = textPaint.fontMetrics.let { it.descent - it.ascent } + data.verticalPadding * 2
        }

        override fun onDraw(canvas: Canvas, config: DanmakuConfig) {
            val data = data ?: return
            rect.set(x, y, x + width, y + height)
            canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint)
            val baseline = y + data.verticalPadding - textPaint.fontMetrics.ascent
            canvas.drawText(data.name, x + data.sidePadding, baseline, namePaint)
            canvas.drawText(data.content, x + data.sidePadding + namePaint.measureText(data.name) + data.nameGap, baseline, textPaint)
        }
    }
}
