/*
 * Collects RoomCacheHolder's add-friend share flow, created with "QRcode", into a
 * ShareScreenshotCollector holding the screenshot and interactor.
 */
package mgs.interactor

import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import cache.RoomCacheHolder

class ShowScreenshotContinuation(
    private val screenshot: MgsShareScreenshot,
    private val interactor: MgsInteractor2,
) {
    suspend fun run() {
        RoomCacheHolder.createAddFriendShareFlow("QRcode").collect(ShareScreenshotCollector(screenshot, interactor))
    }
}
