/*
 * Shares a feed video to Snapchat through the share router, using the view model's share id as the
 * request id. A toggle decides whether a sticker is added. Without it, only the video URL is sent.
 * With it, a sticker is built from a local path of the video, the item's content text and the
 * pending data's jump URL.
 */
package com.talrotix.gpark.ui.share

import androidx.fragment.app.FragmentActivity
import app.share2.ShareRouter
import com.talrotix.gpark.data.model.share.ShareData
import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.data.model.videofeed.VideoFeedItem
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareVideoToSnapchat(
    activity: FragmentActivity,
    viewModel: GlobalShareViewModel,
    videoUrl: String,
    item: VideoFeedItem,
    data: SharePendingData
) {
    if (!PandoraToggle.snapchatShareWithSticker) {
        ShareRouter.shareToPlatform(
            activity = activity,
            data = ShareData.snapchatSingleVideo(
                requestId = viewModel.shareId,
                video = videoUrl,
                sticker = null
            )
        )
    } else {

        // Runs the file lookup on the IO dispatcher; a null path still goes into the sticker as
        // its icon.
        val localPath = withContext(Dispatchers.IO) { saveVideoToPath(activity, videoUrl) }

        ShareRouter.shareToPlatform(
            activity = activity,
            data = ShareData.snapchatSingleVideo(
                requestId = viewModel.shareId,
                video = videoUrl,
                sticker = ShareData.Sticker(
                    icon = localPath,
                    desc = item.videoContent,
                    url = data.info?.jumpUrl
                )
            )
        )
    }
}
