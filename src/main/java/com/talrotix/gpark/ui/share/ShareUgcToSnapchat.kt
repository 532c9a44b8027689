/*
 * Sends a UGC share to Snapchat as a single image with the view model's share id and the text.
 * When the sticker toggle is on, a sticker is attached. It carries a saved image, the shared game
 * title string filled with the UGC game name (empty if missing) and the pending data's jump URL.
 */
package com.talrotix.gpark.ui.share

import androidx.fragment.app.FragmentActivity
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.share.ShareData
import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.function.pandora.PandoraToggle
import image.ImageSaveUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resources.ResourceIds
import app.share2.ShareRouter

/** Snapchat 单图分享 */
private suspend fun shareUgcToSnapchat(
    activity: FragmentActivity,
    model: GlobalShareViewModel,
    text: String,
    detail: UgcDetailInfo,
    data: SharePendingData,
) {
    // With the toggle off, sticker is null and no image is saved.
    ShareRouter.shareToPlatform(
        activity,
        ShareData.snapchatSingleImage(
            model.shareId,
            text,
            sticker = if (PandoraToggle.snapchatShareWithSticker) ShareData.Sticker(
                icon = withContext(Dispatchers.IO) {
                    // Saving runs on the IO dispatcher so the caller's thread is not blocked, and
                    // a null file leaves the icon null.
                    ImageSaveUtil.save(activity, text)?.absolutePath
                },
                desc = activity.getString(
                    ResourceIds.shareGameTitle, detail.ugcGameName ?: ""
                ),
                url = data.info?.jumpUrl
            ) else null
        ))
}
