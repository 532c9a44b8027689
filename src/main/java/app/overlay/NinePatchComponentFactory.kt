/*
 * Factory for view type 2000 that builds a new NinePatchComponent on each call; 2000 is also the
 * default viewType in ItemData and LayoutData.
 */
package app.overlay

import app.timeline.TimedSegment
import renderer.BaseRenderer
import renderer.RendererFactory

class NinePatchComponentFactory : RendererFactory {
    override fun getViewType(): Int = 2000

    override fun createComponent(): BaseRenderer<out TimedSegment> {
        return NinePatchComponent()
    }
}
