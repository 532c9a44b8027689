/*
 * Maps view type 20066 to a TextOverlay renderer and builds a new one on each createComponent
 * call.
 */
package app.overlay

import app.timeline.TimedSegment
import renderer.BaseRenderer
import renderer.RendererFactory

class DataComponentFactory : RendererFactory {
  override fun getViewType(): Int {
    return 20066
  }

  override fun createComponent(): BaseRenderer<out TimedSegment> {
    return TextOverlay()
  }
}
