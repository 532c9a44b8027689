// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: a layer lays out and draws the comments of its layer type.
package com.bytedance.danmaku.render.engine.render

import android.graphics.Canvas
import com.bytedance.danmaku.render.engine.data.DanmakuData
import com.bytedance.danmaku.render.engine.render.draw.DrawItem

interface IRenderLayer {
    fun getLayerType(): Int

    fun onLayoutSizeChanged(width: Int, height: Int)

    /** Takes a measured item to show from now on. */
    fun addItem(item: DrawItem<DanmakuData>)

    /** Moves the items on by [elapsedMs] of play time and drops the ones that are done. */
    fun typesetting(elapsedMs: Long)

    fun onDraw(canvas: Canvas)

    /** True while the layer still shows or holds an item. */
    fun hasItems(): Boolean

    fun clear()
}
