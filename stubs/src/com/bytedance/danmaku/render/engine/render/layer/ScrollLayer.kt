// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: the layer that scrolls comments from the right edge to the left along the
// configured lines. An item enters the first line whose last item has fully come in; when every
// line is busy it waits for a free one.
package com.bytedance.danmaku.render.engine.render.layer

import android.graphics.Canvas
import com.bytedance.danmaku.render.engine.control.DanmakuConfig
import com.bytedance.danmaku.render.engine.data.DanmakuData
import com.bytedance.danmaku.render.engine.render.IRenderLayer
import com.bytedance.danmaku.render.engine.render.draw.DrawItem
import com.bytedance.danmaku.render.engine.utils.LAYER_TYPE_SCROLL

open class ScrollLayer(protected val config: DanmakuConfig) : IRenderLayer {
    private var width = 0
    private var height = 0
    private val lines = ArrayList<ArrayList<DrawItem<DanmakuData>>>()
    private val waiting = ArrayDeque<DrawItem<DanmakuData>>()

    override fun getLayerType(): Int = LAYER_TYPE_SCROLL

    override fun onLayoutSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun addItem(item: DrawItem<DanmakuData>) {
        waiting.addLast(item)
        while (waiting.size > MAX_WAITING) waiting.removeFirst()
        placeWaiting()
    }

    override fun typesetting(elapsedMs: Long) {
        if (width == 0) return
        val moved = width.toFloat() * elapsedMs / config.scroll.moveTime.coerceAtLeast(1L)
        for (line in lines) {
            line.forEach { it.x -= moved }
            line.removeAll { it.x + it.width < 0 }
        }
        placeWaiting()
    }

    private fun placeWaiting() {
        val scroll = config.scroll
        // Lines that would fall below the view are not used.
        val usable = if (height > 0) minOf(scroll.lineCount, (height / (scroll.lineHeight + scroll.lineMargin).coerceAtLeast(1f)).toInt()) else scroll.lineCount
        while (lines.size < usable) lines.add(ArrayList())
        while (waiting.isNotEmpty() && width > 0) {
            val index = (0 until usable).firstOrNull { i ->
                lines[i].lastOrNull()?.let { it.x + it.width + scroll.itemMargin <= width } ?: true
            } ?: return
            val item = waiting.removeFirst()
            item.x = width.toFloat()
            item.y = index * (scroll.lineHeight + scroll.lineMargin) + (scroll.lineHeight - item.height) / 2
            lines[index].add(item)
        }
    }

    override fun onDraw(canvas: Canvas) {
        for (line in lines) line.forEach { it.onDraw(canvas, config) }
    }

    override fun hasItems(): Boolean = waiting.isNotEmpty() || lines.any { it.isNotEmpty() }

    override fun clear() {
        lines.forEach { it.clear() }
        waiting.clear()
    }

    private companion object {
        const val MAX_WAITING = 200
    }
}
