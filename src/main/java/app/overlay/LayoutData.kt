package app.overlay

import app.timeline.TimedSegment
import ui.imagedrawable.ImageItem

class LayoutData : TimedSegment() {
  var icon: ImageItem? = null
  var background: ImageItem? = null
  var extra: BoxStyle? = null
  var viewType: Int = 2000
  var spanCount: Int = 2

  /**
   * The default duration is the view type, so 2000 gives 2000 ms.
   */
  override fun getDefaultDurationMs(): Int {
    return viewType
  }
}
