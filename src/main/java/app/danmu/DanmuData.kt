package app.danmu

import com.bytedance.danmaku.render.engine.render.draw.text.TextData

/**
 * One bullet comment of the in-game room: the sender's name and what they said, drawn on a pill
 * by [app.danmu.factory.DanmuDrawItemFactory]'s items in [DanmuRenderLayer].
 */
class DanmuData(
    val name: String,
    val content: String,
    /** Inner padding left and right, between name and content, and above and below, in pixels. */
    val sidePadding: Float,
    val nameGap: Float,
    val verticalPadding: Float,
) : TextData() {
    override val drawType: Int = DRAW_TYPE_DANMU
    override var layerType: Int = DanmuRenderLayer.LAYER_TYPE

    companion object {
        const val DRAW_TYPE_DANMU = 2001
    }
}
