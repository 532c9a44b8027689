package bitmapsaver

import android.content.Context
import android.graphics.Bitmap
import app.util2.FileUtils
import java.io.File

/** Saves share images into the app's cache. */
object BitmapSaver {
    /** Writes [bitmap] as the JPEG [name] in the cache folder; null when it could not be written. */
    fun saveToCache(context: Context, bitmap: Bitmap, name: String): File? {
        val file = File(context.cacheDir, name)
        return file.takeIf { FileUtils.saveBitmap(bitmap, it) }
    }
}
