package text

import app.timeline.TimedSegment

/**
 * A text item of the bullet comments: what it says, in which colour and size (pixels).
 */
open class TextBuilder : TimedSegment() {
    var text: String? = null
    var color: Int? = null
    var textSize: Float? = null
}
