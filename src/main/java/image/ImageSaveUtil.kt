package image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.File

/** Local copies of images (remote or local), kept in the cache (e.g. as a share's sticker). */
object ImageSaveUtil {

    /** Saves the image at [url] as a PNG in the cache; null when it can't be loaded. Call off the main thread. */
    fun save(context: Context, url: String): File? = runCatching {
        val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        val dir = File(context.cacheDir, "share_image").apply { mkdirs() }
        File(dir, "${url.hashCode()}.png").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }.getOrNull()
}
