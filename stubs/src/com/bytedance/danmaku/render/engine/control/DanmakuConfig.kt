// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: the settings layers and draw items read, changeable while playing.
package com.bytedance.danmaku.render.engine.control

class DanmakuConfig {
    val scroll = ScrollLayerConfig()
    val text = TextConfig()

    class ScrollLayerConfig {
        /** Time in ms a comment takes to cross the view's width. */
        var moveTime: Long = 8000L

        /** Number of lines comments scroll along, from the top of the view. */
        var lineCount: Int = 4

        /** Height of one line in pixels. */
        var lineHeight: Float = 72f

        /** Vertical gap in pixels between two lines. */
        var lineMargin: Float = 0f

        /** Least horizontal gap in pixels between two comments on one line. */
        var itemMargin: Float = 24f
    }

    class TextConfig {
        /** Text size in pixels for text comments that set none. */
        var size: Float = 48f
    }
}
