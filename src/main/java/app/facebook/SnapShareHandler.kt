/*
 * Shares one local image or video to Snapchat through the Creative Kit API, optionally with a
 * sticker, a caption and an attachment URL taken from the share data's sticker. share builds a
 * completion listener that forwards the send outcome to the ShareData. It picks the content type
 * from the mode and calls createSticker to turn the sticker into positioned sticker media. Results
 * reach the caller only through data.notifySuccess or data.notifyFail. A mode other than
 * singleImage or singleVideo matches no branch and triggers neither callback.
 */
package app.facebook

import android.app.Activity
import com.snap.creativekit.SnapCreative
import com.talrotix.gpark.data.model.share.ShareData
import java.io.File
import sdk.bridge.ShareHandler
import com.snap.creativekit.api.SnapCreativeKitCompletionCallback as SnapShareListener
import com.snap.creativekit.api.SnapCreativeKitSendError as SnapShareError
import com.snap.creativekit.models.SnapPhotoContent as ImageContent
import com.snap.creativekit.models.SnapVideoContent as VideoContent
import com.snap.creativekit.media.SnapMediaFactory as MediaFactory
import com.snap.creativekit.media.SnapSticker as StickerMedia

class SnapShareHandler: ShareHandler {
    override fun share(activity: Activity, data: ShareData)  {
        val api = SnapCreative.getApi(activity)
        val mediaFactory = SnapCreative.getMediaFactory(activity)
        // Send errors are reported with code 1100 and the error's enum name, which is null when
        // the SDK passes no error.
        val listener =  object : SnapShareListener {
            override fun onSendSuccess() {
                data.notifySuccess()
            }

            override fun onSendFailed(error: SnapShareError?) {
                data.notifyFail(1100, error?.name)
            }
        }
        when (data.mode) {
            "singleImage" -> {
                val imagePath = data.images?.firstOrNull()
                // Only the first image path is used; a null, empty or blank path fails with 1002
                // before any file is opened.
                if (imagePath.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return
                }
                // Any throwable from loading the photo, building the sticker or calling send is
                // reported as 1002. A send that starts and then fails is reported through the
                // listener instead.
                try {
                    val image = mediaFactory.getSnapPhotoFromFile(File(imagePath))
                    val content = ImageContent(image).apply {
                        snapSticker = createSticker(mediaFactory, data.sticker)
                        // Caption and attachment URL come from the sticker even when createSticker
                        // returns null because the sticker has no icon.
                        captionText = data.sticker?.desc
                        attachmentUrl = data.sticker?.url
                    }
                    api.send(content, listener)
                } catch (t: Throwable) {
                    data.notifyFail(1002, null)
                }
            }
            "singleVideo" -> {
                val videoPath = data.videos?.firstOrNull()
                // The video branch follows the image branch: it uses only the first path, and a
                // blank path or any throwable fails with 1002.
                if (videoPath.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return
                }
                try {
                    val video = mediaFactory.getSnapVideoFromFile(File(videoPath))
                    val content = VideoContent(video).apply {
                        snapSticker = createSticker(mediaFactory, data.sticker)
                        captionText = data.sticker?.desc
                        attachmentUrl = data.sticker?.url
                    }
                    api.send(content, listener)
                } catch (t: Throwable) {
                    data.notifyFail(1002, null)
                }
            }
        }
    }

    override fun dismiss() {

    }

    /**
     * Returns null when there is no sticker or no icon path, so the content is sent without a
     * sticker. Position is clamped to 0..1 and width and height to 0..300 dp. For example, x = 1.4
     * becomes 1.0 and a width of 500 becomes 300.
     */
    fun createSticker(mediaFactory: MediaFactory, sticker: ShareData.Sticker?): StickerMedia? {
        if (sticker == null) return null
        val icon = sticker.icon ?: return null
        val media = mediaFactory.getSnapStickerFromFile(File(icon))
        media.posX = sticker.x.coerceIn(0f, 1f)
        media.posY = sticker.y.coerceIn(0f, 1f)
        media.widthDp = sticker.width.coerceIn(0f, 300f)
        media.heightDp = sticker.height.coerceIn(0f, 300f)
        // Rotation is clamped, not wrapped, so a degree of -90 becomes 0 rather than 270, and 450
        // becomes 360.
        media.rotationDegreesClockwise = sticker.degree.toFloat().coerceIn(0f, 360f)
        return media
    }
}
