package com.talrotix.gpark.ui.view.crop

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows a picture and gives back its centre cut to the ratio asked for (or the whole picture). */
class ImageCropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private var bitmap: Bitmap? = null
    private var ratioWidth = 1
    private var ratioHeight = 1
    private var whole = false

    fun setImage(ratioWidth: Int, ratioHeight: Int, whole: Boolean, bitmap: Bitmap, density: Float) {
        this.ratioWidth = ratioWidth.coerceAtLeast(1)
        this.ratioHeight = ratioHeight.coerceAtLeast(1)
        this.whole = whole
        this.bitmap = bitmap
        bitmap.density = (density * 160).toInt()
        scaleType = if (whole) ScaleType.FIT_CENTER else ScaleType.CENTER_CROP
        setImageBitmap(bitmap)
    }

    fun getImageBitmap(): Bitmap? {
        val source = bitmap ?: return null
        if (whole) return source
        val w = minOf(source.width, source.height * ratioWidth / ratioHeight)
        val h = minOf(source.height, source.width * ratioHeight / ratioWidth)
        if (w <= 0 || h <= 0) return null
        return Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
    }

    fun release() {
        setImageDrawable(null)
        bitmap = null
    }
}
