package com.talrotix.gpark.ui.view.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import callback.BitmapCropCallback
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The image under the crop frame; it fills the frame, whose width/height is [targetAspectRatio]. */
class GestureCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TransformImageView(context, attrs, defStyle) {
    var targetAspectRatio = 0f

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** Writes the framed part of the image (the centred area of [targetAspectRatio]) to the output uri set with the image. */
    suspend fun cropToFile(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback) {
        val bitmap = loadedBitmap
        val output = outputUri
        val path = output?.path
        if (bitmap == null || output == null || path == null) {
            callback.onCropFailure(IllegalStateException("no image to crop"))
            return
        }
        val ratio = if (targetAspectRatio > 0f) targetAspectRatio else bitmap.width.toFloat() / bitmap.height
        var cropWidth = bitmap.width
        var cropHeight = (cropWidth / ratio).toInt()
        if (cropHeight > bitmap.height) {
            cropHeight = bitmap.height
            cropWidth = (cropHeight * ratio).toInt()
        }
        val offsetX = (bitmap.width - cropWidth) / 2
        val offsetY = (bitmap.height - cropHeight) / 2
        val written = withContext(Dispatchers.IO) {
            runCatching {
                val cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, cropWidth, cropHeight)
                FileOutputStream(File(path)).use { cropped.compress(format, quality, it) }
            }
        }
        written.onSuccess { callback.onBitmapCropped(output, offsetX, offsetY, cropWidth, cropHeight) }
            .onFailure { callback.onCropFailure(it) }
    }
}
