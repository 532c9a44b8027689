package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Decoding, cropping and saving of picked images.
 */
object BitmapUtils {

    /**
     * Decodes [path] sampled down by powers of two while the width stays at least [reqWidth].
     */
    fun decodeSampled(path: String, reqWidth: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (reqWidth > 0 && bounds.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /**
     * The largest centred part of [source] with the ratio [ratioWidth]:[ratioHeight]; the source
     * itself when a ratio side is not positive.
     */
    fun cropToRatio(source: Bitmap?, ratioWidth: Int, ratioHeight: Int): Bitmap? {
        if (source == null || ratioWidth <= 0 || ratioHeight <= 0) return source
        val w = minOf(source.width, (source.height.toLong() * ratioWidth / ratioHeight).toInt())
        val h = minOf(source.height, (source.width.toLong() * ratioHeight / ratioWidth).toInt())
        if (w <= 0 || h <= 0) return source
        return Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
    }

    /**
     * Writes [bitmap] to [file] as JPEG; throws when there is no bitmap or it can't be written.
     */
    fun saveToFile(bitmap: Bitmap?, file: File, quality: Int) {
        requireNotNull(bitmap) { "no bitmap to save" }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            check(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)) { "compress failed" }
        }
    }
}
