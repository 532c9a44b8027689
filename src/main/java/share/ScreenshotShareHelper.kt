package share

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import java.io.File

/** Shares a game screenshot through the system share sheet, the image put in the gallery first. */
object ScreenshotShareHelper {
    fun share(activity: Activity, application: Application, screenshot: MgsShareScreenshot, path: String, channel: String?) {
        val file = File(screenshot.imagePath.ifEmpty { path })
        if (!file.isFile) return
        val resolver = application.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The sharer's user number goes along, so the receiver can find them.
            if (!channel.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, channel)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(send, null))
    }
}
