package app.sharing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.util2.FileUriHelper
import app.util2.isHttpUrl
import com.talrotix.gpark.data.model.share.ShareData
import com.talrotix.gpark.function.share.platform.SystemShareReceiver
import java.io.File

/**
 * Hands images, videos or a uri to other apps with ACTION_SEND / ACTION_SEND_MULTIPLE: straight to
 * [ComponentName] when one is given, else through the system chooser, whose pick comes back to
 * [SystemShareReceiver].
 */
object SystemShareHelper {

    fun shareImages(activity: Activity, images: List<String>, data: ShareData? = null, component: ComponentName? = null) =
        shareFiles(activity, images, "image/*", data, component)

    fun shareVideo(activity: Activity, videoPath: String, data: ShareData? = null, component: ComponentName? = null) =
        shareFiles(activity, listOf(videoPath), "video/*", data, component)

    fun shareUriToComponent(activity: Activity, uri: Uri, name: ComponentName, extra: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(activity.contentResolver.getType(uri) ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setComponent(name)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        extra?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        activity.startActivity(intent)
    }

    private fun shareFiles(activity: Activity, paths: List<String>, type: String, data: ShareData?, component: ComponentName?) {
        val uris = ArrayList(paths.map { if (isHttpUrl(it) || it.startsWith("content:")) Uri.parse(it) else FileUriHelper.getFileUri(activity, File(it)) })
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }.setType(type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        data?.extraTitle?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        data?.extraContent?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        data?.let { ShareSession.sendShare(it) }
        if (component != null) {
            activity.startActivity(intent.setComponent(component))
            return
        }
        val callback = PendingIntent.getBroadcast(
            activity, 0, Intent(activity, SystemShareReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        activity.startActivity(Intent.createChooser(intent, null, callback.intentSender))
    }
}
