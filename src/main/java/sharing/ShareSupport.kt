package sharing

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.talrotix.gpark.BuildConfig
import java.io.File

/** The share helpers the share data classes call. */
object ShareSupport {
    val shareHelper = ShareHelper
}

object ShareHelper {

    /** The link shared when the server gave none: the app's store page. */
    fun emptyUrl(): String = "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}"

    /** Downloads the sticker icon at [url], scaled to [width] x [height] px, into the cache; null on failure. */
    fun saveStickerIcon(context: Context, url: String, width: Int, height: Int): File? = runCatching {
        val bitmap = Glide.with(context).asBitmap().load(url).submit(width, height).get()
        val dir = File(context.cacheDir, "share_sticker").apply { mkdirs() }
        File(dir, "${url.hashCode()}_${width}x$height.png").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }.getOrNull()
}
