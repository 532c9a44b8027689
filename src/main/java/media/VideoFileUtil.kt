package media

import android.content.Context
import java.io.File
import java.net.URL

/** Local copies of remote videos, kept in the cache (e.g. to hand a feed video to another app). */
object VideoFileUtil {

    /** The file holding the video at [url], downloaded on first use; null when it can't be fetched. */
    fun getFile(context: Context, url: String): File? = runCatching {
        val dir = File(context.cacheDir, "share_video").apply { mkdirs() }
        val file = File(dir, "${url.hashCode()}.mp4")
        if (!file.exists()) {
            val part = File(dir, file.name + ".part")
            URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            part.renameTo(file)
        }
        file.takeIf { it.length() > 0 }
    }.getOrNull()
}
