/*
 * Routes one queued event by the owner's policy decision. Save stores it, Send transmits it
 * directly, SendAll stores it and then asks for a flush of all pending events, and Block does
 * nothing with it. The first three go through owner.withParams, which supplies the Params passed
 * to the companion helpers along with the pair's Long id.
 */
package app.event2

import app.handler.LogHelper
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import kotlinx.coroutines.CoroutineScope

internal class SendDispatcher(
    private val eventPair: Pair<Long, EventData>,
    private val owner: ApiResult2,
) {
        operator suspend fun invoke(scope: CoroutineScope) {
            val (id, eventData) = eventPair
            //decide send method
            val action = owner.eventPolicy.decide(eventData)
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.d(LogHelper.tag, "$action event:${eventData.event.kind}")
            }

            when (action) {
                EventPolicy.Decision.Save -> owner.withParams(eventData) { p -> saveEvent(owner, id, eventData, p) }
                EventPolicy.Decision.Send -> owner.withParams(eventData) { p -> sendEvent(owner, id, eventData, p) }
                EventPolicy.Decision.SendAll -> owner.withParams(eventData) { p -> sendAllEvents(owner, id, eventData, p) }
                EventPolicy.Decision.Block -> Unit
            }
        }

        companion object {
            fun saveEvent(owner: ApiResult2, id: Long, eventData: EventData, eventParams: Params) {
                owner.storeEvent(id, eventData, eventParams)
            }

            fun sendEvent(owner: ApiResult2, id: Long, eventData: EventData, eventParams: Params) {
                owner.transmit(id, eventData, eventParams)
            }

            /**
             * Storing comes first so that the event is already among the pending events when the
             * full flush it requests runs.
             */
            fun sendAllEvents(owner: ApiResult2, id: Long, eventData: EventData, eventParams: Params) {
                // store the event, then request a flush of all pending events
                owner.storeEvent(id, eventData, eventParams)
                // trySend does not suspend, so this plain function can post the request, but if
                // the channel cannot take it at once the request is not retried.
                owner.channel.trySend(ApiResult2.FlushScope.All)
            }
        }
}
