package app.danmu

import com.bytedance.danmaku.render.engine.control.DanmakuConfig
import com.bytedance.danmaku.render.engine.render.layer.ScrollLayer

/**
 * The lines drawn over the room's bullet comments, for comments that must not be hidden under
 * the others.
 */
class DanmuOverlayLayer : ScrollLayer(DanmakuConfig()) {
    override fun getLayerType(): Int = LAYER_TYPE

    companion object {
        const val LAYER_TYPE = 3002
    }
}
