/*
 * Collects the result of sharing a screenshot, posts a screenshot event carrying the screenshot as
 * JSON along with the share link, then notifies each interactor listener.
 */
package mgs.interactor

import app.friend.model.FriendShareResult
import app.util2.GsonUtil
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.talrotix.gpark.data.model.event.RoleScreenShotEvent
import elvotec.CpEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ShareScreenshotCollector(
    private val screenshot: MgsShareScreenshot,
    private val owner: MgsInteractor2
) : FlowCollector<DataResult<FriendShareResult>> {

    override suspend fun emit(value: DataResult<FriendShareResult>) {
        handleShareResult(value)
    }

    /**
     * Switches to Dispatchers.IO for posting the event and calling listeners.
     */
    private suspend fun handleShareResult(data: DataResult<FriendShareResult>): Unit = withContext(Dispatchers.IO) {
        // A failed or empty result yields an empty jump URL rather than stopping, so the event and
        // the listeners still fire.
        val jumpUrl = data.data?.jumpUrl.orEmpty()
        CpEventBus.instance.post(RoleScreenShotEvent(data = screenshot.let { GsonUtil.gson.toJson(it) }, url = jumpUrl))
        owner.getListeners().forEach { listener -> listener.onScreenshotShared(screenshot, jumpUrl) }
    }
}
