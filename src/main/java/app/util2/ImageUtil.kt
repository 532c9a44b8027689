package app.util2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/** Saving pictures where the user's gallery shows them. */
object ImageUtil {

    /** Writes the bitmap as a JPEG into the shared Pictures collection; false when that fails. */
    suspend fun saveBitmap2Gallery(context: Context, bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@runCatching false
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        }.getOrDefault(false)
    }

    /** Downloads the picture at [url] and saves it to the gallery; [callback] gets the outcome on the main thread. */
    fun saveImageToGalleryByUrlOnMain(context: Context, url: String, callback: (Boolean) -> Unit) {
        MainScope().launch {
            val bitmap = withContext(Dispatchers.IO) { runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() }
            callback(bitmap != null && saveBitmap2Gallery(context, bitmap))
        }
    }

    /** Downloads the picture at [url] into the file [filePath]; [callback] gets the outcome on the main thread. */
    fun saveImageToLocalByUrl(context: Context, url: String, filePath: String, callback: (Boolean) -> Unit) {
        MainScope().launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    val file = File(filePath).apply { parentFile?.mkdirs() }
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    true
                }.getOrDefault(false)
            }
            callback(saved)
        }
    }
}
