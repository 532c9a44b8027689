/*
 * Timed segment that NinePatchComponent binds; it holds a text source, a nested LayoutData, a
 * title and a nine-patch image style.
 */
package app.overlay

import app.timeline.TimedSegment
import text.TextBuilder

class ItemData : TimedSegment() {
    var uuid: String? = null
    var source: TextBuilder? = null
    var layout: LayoutData? = null
    var title: String? = null
    var image: ImageStyle? = null
    var viewType = 2000

    /**
     * The default duration in ms is the viewType value, which is 2000 unless it is changed.
     */
    override fun getDefaultDurationMs(): Int {
        return viewType
    }
}
