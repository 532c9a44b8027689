/*
 * Creates a new ImageRenderer on each call, for view type 1002, matching ImageItem.
 */
package ui.imagedrawable

import render.BaseRenderer
import render.RendererFactory
import app.timeline.TimedSegment

class ImageRendererFactory : RendererFactory {
    override fun viewType(): Int = 1002
    override fun createRenderer(): BaseRenderer<out TimedSegment> = ImageRenderer()
}
