package app.facebook

import android.app.Activity
import com.belrorix.creativekit.SnapCreative
import com.talrotix.gpark.data.model.share.ShareData
import java.io.File
import sdk.bridge.ShareHandler
import snapapi.SnapShareListener
import snapapi.SnapShareError
import snapcontent.ImageContent
import snapcontent.VideoContent
import snapmedia.MediaFactory
import snapmedia.StickerMedia

/**
 * Shares one image or one video through SnapCreative and reports the outcome back through data.
 */
class SnapShareHandler: ShareHandler {
    override fun share(activity: Activity, data: ShareData)  {
        val api = SnapCreative.getApi(activity)
        val mediaFactory = SnapCreative.getMediaFactory(activity)
        val listener =  object : SnapShareListener {
            override fun onSuccess() {
                data.notifySuccess()
            }

            // Every share error reports code 1100 with the error's name, or null when no error
            // object arrives.
            override fun onError(error: SnapShareError?) {
                data.notifyFail(1100, error?.name)
            }
        }
        // Modes other than singleImage and singleVideo return without calling either notifySuccess
        // or notifyFail.
        when (data.mode) {
            "singleImage" -> {
                // Only the first image is shared. A missing or blank path fails with 1002 before
                // any media is built.
                val imagePath = data.images?.firstOrNull()
                if (imagePath.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return
                }
                try {
                    val image = mediaFactory.createImage(File(imagePath))
                    val content = ImageContent(image).apply {
                        sticker = createSticker(mediaFactory, data.sticker)
                        description = data.sticker?.desc
                        stickerUrl = data.sticker?.url
                    }
                    api.shareContent(content, listener)
                } catch (t: Throwable) {
                    data.notifyFail(1002, null)
                }
            }
            "singleVideo" -> {
                val videoPath = data.videos?.firstOrNull()
                if (videoPath.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return
                }
                try {
                    val video = mediaFactory.createVideo(File(videoPath))
                    val content = VideoContent(video).apply {
                        sticker = createSticker(mediaFactory, data.sticker)
                        description = data.sticker?.desc
                        stickerUrl = data.sticker?.url
                    }
                    api.shareContent(content, listener)
                } catch (t: Throwable) {
                    data.notifyFail(1002, null)
                }
            }
        }
    }

    override fun cancel() {

    }

    /**
     * Returns null when there is no sticker or no icon, and the content is then shared without a
     * sticker.
     */
    fun createSticker(mediaFactory: MediaFactory, sticker: ShareData.Sticker?): StickerMedia? {
        if (sticker == null) return null
        val icon = sticker.icon ?: return null
        val media = mediaFactory.createSticker(File(icon))
        // Position is clamped to 0..1, size to 0..300 and rotation to 0..360. For example, x = 1.4
        // becomes 1.0 and degree = -30 becomes 0.
        media.x = sticker.x.coerceIn(0f, 1f)
        media.y = sticker.y.coerceIn(0f, 1f)
        media.width = sticker.width.coerceIn(0f, 300f)
        media.height = sticker.height.coerceIn(0f, 300f)
        media.degree = sticker.degree.coerceIn(0f, 360f)
        return media
    }
}
