/*
 * Sends one event at once instead of batching it. A cache-first event is stored before the send
 * and deleted by uuid after a success. Any other event is stored, with the extra true flag, only
 * when the send reports failure. Pooled JSON maps are handed back to JsonMapPool, and an exception
 * from the send is logged, not rethrown.
 */
package app.event2

import app.handler.JsonMapPool
import app.handler.LogHelper
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import kotlinx.coroutines.CoroutineScope

internal class SendImmediatelyWorker(
    private val event: EventData,
    private val owner: ApiResult2,
    private val enqueuedAt: Long,
    private val params: Params
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 1) always persist cache-first events
        if (event.isCacheFirst) {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.d(LogHelper.tag, "save event:${event.event.kind}")
            }
            owner.storeEvent(enqueuedAt, event, params)
        }

        // pairFor gets a one-element list holding this event's params map, and both parts of the
        // pair hold maps that go back to JsonMapPool.
        val pair = owner.pairFor(listOf(params.map))

        // 2) perform immediate send and pool accounting
        runCatching {
            val success = owner.api.postRtEvents(pair)

            // The first map is recycled whatever the result, while the second part's maps and the
            // event's own params map are recycled only after a success.
            JsonMapPool.recycle(pair.first)

            if (success) {
                for (pooled in pair.second) JsonMapPool.recycle(pooled)
                event.params?.map?.let { m -> JsonMapPool.recycle(m) }

                if (LogHelper.isDebugEnabled) {
                    LogHelper.logger.d(LogHelper.tag, "send event:${event.event.kind} success")
                }

                if (event.isCacheFirst) {
                    if (LogHelper.isDebugEnabled) {
                        LogHelper.logger.d(LogHelper.tag, "delete event:${event.event.kind}")
                    }
                    // Removing the copy stored in step 1 keeps a successfully sent cache-first
                    // event from staying in storage.
                    owner.dao.deleteByUuid(event.uuid)
                }
            } else {
                if (LogHelper.isDebugEnabled) {
                    LogHelper.logger.d(LogHelper.tag, "send event:${event.event.kind} failure")
                }
                if (!event.isCacheFirst) {
                    if (LogHelper.isDebugEnabled) {
                        LogHelper.logger.d(LogHelper.tag, "save event:${event.event.kind}")
                    }
                    // This is the only path that stores a non-cache-first event, so it reaches
                    // storage only when the immediate send fails.
                    owner.storeEvent(enqueuedAt, event, params, true)
                }
            }
        }.onFailure { error ->
            LogHelper.logError(error)
        }
    }
}
