// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves. The controller of a DanmakuView: takes comments (a timed list or single
// ones to show now), makes a draw item for each through the factory of its draw type, hands it to
// the layer of its layer type, and advances play time frame by frame while started.
package com.bytedance.danmaku.render.engine.control

import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import com.bytedance.danmaku.render.engine.data.DanmakuData
import com.bytedance.danmaku.render.engine.render.IRenderLayer
import com.bytedance.danmaku.render.engine.render.draw.DrawItem
import com.bytedance.danmaku.render.engine.render.draw.IDrawItemFactory
import com.bytedance.danmaku.render.engine.render.draw.text.TextDrawItem
import com.bytedance.danmaku.render.engine.render.layer.ScrollLayer
import com.bytedance.danmaku.render.engine.utils.DRAW_TYPE_TEXT

class DanmakuController internal constructor(private val view: View) {
    val config = DanmakuConfig()

    private val layers = LinkedHashMap<Int, IRenderLayer>()
    private val factories = HashMap<Int, IDrawItemFactory>()
    private val pending = ArrayList<DanmakuData>()
    private var playTime = 0L
    private var lastFrame = 0L
    private var width = 0
    private var height = 0

    var isPlaying = false
        private set

    init {
        addRenderLayer(ScrollLayer(config))
    }

    /** Replaces the timed comments; those due before [current] ms of play time are skipped. */
    fun setData(dataList: List<DanmakuData>, current: Long = 0L) {
        pending.clear()
        pending.addAll(dataList.filter { it.showAtTime >= current }.sortedBy { it.showAtTime })
        playTime = current
        view.invalidate()
    }

    /** Shows one comment now, whatever its showAtTime. */
    fun addFakeData(data: DanmakuData) {
        show(data)
        view.invalidate()
    }

    /** Adds a layer, or replaces the one with the same layer type. */
    fun addRenderLayer(layer: IRenderLayer) {
        layers[layer.getLayerType()] = layer
        if (width > 0) layer.onLayoutSizeChanged(width, height)
    }

    fun registerDrawItemFactory(factory: IDrawItemFactory) {
        factories[factory.getDrawType()] = factory
    }

    fun start(playTime: Long = this.playTime) {
        this.playTime = playTime
        lastFrame = 0L
        isPlaying = true
        view.invalidate()
    }

    /** Stops playing and takes every comment off the screen. */
    fun stop() {
        isPlaying = false
        playTime = 0L
        layers.values.forEach { it.clear() }
        view.invalidate()
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(data: DanmakuData) {
        val item = (factories[data.drawType]?.generateDrawItem()
            ?: if (data.drawType == DRAW_TYPE_TEXT) TextDrawItem() else return) as DrawItem<DanmakuData>
        item.bindData(data)
        item.onMeasure(config)
        (layers[data.layerType] ?: layers.values.first()).addItem(item)
    }

    internal fun onLayoutSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        layers.values.forEach { it.onLayoutSizeChanged(width, height) }
    }

    /** Draws one frame; returns true while another frame is needed. */
    internal fun onDraw(canvas: Canvas): Boolean {
        val now = SystemClock.uptimeMillis()
        // No time passes across an idle spell without frames (lastFrame 0) or a long stall.
        val elapsed = if (isPlaying && lastFrame != 0L) (now - lastFrame).coerceAtMost(MAX_FRAME_MS) else 0L
        if (isPlaying) {
            playTime += elapsed
            while (pending.isNotEmpty() && pending[0].showAtTime <= playTime) show(pending.removeAt(0))
        }
        layers.values.forEach {
            it.typesetting(elapsed)
            it.onDraw(canvas)
        }
        val more = isPlaying && (pending.isNotEmpty() || layers.values.any { it.hasItems() })
        lastFrame = if (more) now else 0L
        return more
    }

    private companion object {
        const val MAX_FRAME_MS = 100L
    }
}
