// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: the base of every comment handed to the controller.
package com.bytedance.danmaku.render.engine.data

import com.bytedance.danmaku.render.engine.utils.LAYER_TYPE_SCROLL

abstract class DanmakuData {
    /** Play time in ms at which a comment from setData appears. */
    var showAtTime: Long = 0L

    /** Picks the render layer that lays the comment out. */
    open var layerType: Int = LAYER_TYPE_SCROLL

    /** Picks the draw item factory that draws the comment. */
    abstract val drawType: Int
}
