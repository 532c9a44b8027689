/*
 * Timed image segment: bitmap, optional explicit size and tint; getDefaultDurationMs returns the
 * type field, which defaults to 1002.
 */
package ui.imagedrawable

import android.graphics.Bitmap
import app.timeline.TimedSegment

open class ImageItem : TimedSegment() {
    var bitmap: Bitmap? = null
    var width = 0f
    var height = 0f
    var tintColor: Int? = null

    var type = 1002

    override fun getDefaultDurationMs(): Int = type
}
