// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: one comment on screen, measured and drawn by a factory's item type.
package com.bytedance.danmaku.render.engine.render.draw

import android.graphics.Canvas
import com.bytedance.danmaku.render.engine.control.DanmakuConfig
import com.bytedance.danmaku.render.engine.data.DanmakuData

abstract class DrawItem<T : DanmakuData> {
    var data: T? = null
        private set

    /** Top-left corner in view pixels; set by the layer. */
    var x: Float = 0f
    var y: Float = 0f

    /** Size in pixels; set by [onMeasure]. */
    var width: Float = 0f
    var height: Float = 0f

    abstract val drawType: Int

    fun bindData(data: T) {
        this.data = data
        onBindData(data)
    }

    protected open fun onBindData(data: T) {}

    abstract fun onMeasure(config: DanmakuConfig)

    /** Draws the comment with its top-left corner at ([x], [y]). */
    abstract fun onDraw(canvas: Canvas, config: DanmakuConfig)
}
