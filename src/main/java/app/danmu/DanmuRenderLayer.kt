package app.danmu

import com.bytedance.danmaku.render.engine.control.DanmakuConfig
import com.bytedance.danmaku.render.engine.render.layer.ScrollLayer

/**
 * The lines the room's bullet comments scroll along, right to left.
 */
class DanmuRenderLayer : ScrollLayer(DanmakuConfig()) {
    override fun getLayerType(): Int = LAYER_TYPE

    companion object {
        const val LAYER_TYPE = 3001
    }
}
