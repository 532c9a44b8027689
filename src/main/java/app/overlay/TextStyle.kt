package app.overlay

import android.graphics.Typeface

/**
 * How a bullet comment's badge text is drawn: colour, size and outline in pixels, weight, font.
 */
class TextStyle {
    var text: String? = null
    var textColor: Int = 0
    var textSize: Float = 0f
    var strokeColor: Int = 0
    var strokeWidth: Float = 0f
    var bold: Boolean = false
    var typeface: Typeface? = null
}
