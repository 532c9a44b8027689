/*
 * Registers type 1003, the same value EraseRenderer.getType returns, and creates a new
 * EraseRenderer on every createRenderer call.
 */
package app.eraser

import app.render.BaseRenderer
import app.render.RendererFactory
import app.timeline.TimedSegment

class EraserFactory : RendererFactory {

    override fun getType(): Int {
        return 1003
    }

    override fun createRenderer(): BaseRenderer<out TimedSegment> {
        return EraseRenderer()
    }
}
