package sharing

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.mgs.launch.RoomActionLauncher
import app.viewutil.ToastUtil
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.GameDetailInfo
import java.io.File

/** The share helpers the share data classes call. */
object ShareSupport {
    val shareHelper = ShareHelper
}

object ShareHelper {

    /** The link shared when the server gave none: the app's store page. */
    fun emptyUrl(): String = "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}"

    /**
     * The game's room share ([channel] as the room's panel shares: LINK copies the link, 233 shows its
     * QR code over the game, SNAPCHAT and SYSTEM send it to other apps).
     */
    fun share(result: MgsGameShareResult?, channel: String?, gameDetail: GameDetailInfo?, app: Application, activity: Activity?) {
        val url = result?.jumpUrl
        if (url.isNullOrEmpty()) {
            ToastUtil.show(app.getString(R.string.mgs_share_failed))
            return
        }
        when (channel) {
            "LINK" -> {
                (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("ShareLink", url))
                ToastUtil.show(app.getString(R.string.mgs_share_link_copied))
            }
            "233" -> activity?.let {
                val link = url + (if ("?" in url) "&" else "?") + "shareId=${result.shareId}"
                RoomActionLauncher.launch(link, result.content?.roomShowNum ?: "", it, app, gameDetail)
            }
            else -> {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (channel == "SNAPCHAT") send.setPackage("com.snapchat.android")
                if (send.resolveActivity(app.packageManager) != null) (activity ?: app).startActivity(send)
                else if (channel == "SNAPCHAT") ToastUtil.show(app.getString(R.string.mgs_snapchat_not_installed))
            }
        }
    }

    /** Downloads the sticker icon at [url], scaled to [width] x [height] px, into the cache; null on failure. */
    fun saveStickerIcon(context: Context, url: String, width: Int, height: Int): File? = runCatching {
        val bitmap = Glide.with(context).asBitmap().load(url).submit(width, height).get()
        val dir = File(context.cacheDir, "share_sticker").apply { mkdirs() }
        File(dir, "${url.hashCode()}_${width}x$height.png").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }.getOrNull()
}
