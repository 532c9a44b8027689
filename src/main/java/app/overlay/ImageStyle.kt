package app.overlay

import android.graphics.Bitmap

/**
 * A bullet comment's level icon: the image and the size (pixels) it is drawn at.
 */
class ImageStyle {
    var bitmap: Bitmap? = null
    var scale: Float = 0f
}
