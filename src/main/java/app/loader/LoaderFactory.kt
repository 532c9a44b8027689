package app.loader

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** One file to fetch ahead of use: its URL and where it goes. */
data class PreloadItem(val url: String, val file: File)

/** A named set of files fetched together. */
class PreloadGroup(val name: String, val items: List<PreloadItem>)

object LoaderFactory {
    internal val client by lazy { OkHttpClient() }

    fun create(name: String, items: List<PreloadItem>) = PreloadGroup(name, items)
}

/**
 * Fetches each item not yet on disk (through a temporary file, so a broken transfer leaves none),
 * then hands [complete] the items that are on disk.
 */
fun PreloadGroup.startLoad(complete: (List<PreloadItem>) -> Unit) {
    items.filterNot { it.file.exists() }.forEach { item ->
        runCatching {
            LoaderFactory.client.newCall(Request.Builder().url(item.url).build()).execute().use { response ->
                if (!response.isSuccessful) return@use
                item.file.parentFile?.mkdirs()
                val temp = File(item.file.path + ".tmp")
                temp.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                temp.renameTo(item.file)
            }
        }
    }
    complete(items.filter { it.file.exists() })
}
