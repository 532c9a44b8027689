// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: the layer and draw type ids its data and factories are keyed by.
package com.bytedance.danmaku.render.engine.utils

/** Layer of comments that scroll from right to left across lines. */
const val LAYER_TYPE_SCROLL = 1001

/** Draw type of plain text comments ([com.bytedance.danmaku.render.engine.render.draw.text.TextData]). */
const val DRAW_TYPE_TEXT = 1
