// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: makes the draw items for comments of one draw type.
package com.bytedance.danmaku.render.engine.render.draw

import com.bytedance.danmaku.render.engine.data.DanmakuData

interface IDrawItemFactory {
    fun getDrawType(): Int

    fun generateDrawItem(): DrawItem<out DanmakuData>
}
