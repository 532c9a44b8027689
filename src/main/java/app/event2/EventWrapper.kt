/*
 * Wraps one event so params can be chained onto it before a single asynchronous send into a
 * channel on the given scope. Every method routes an exception to `errorHandler` when one is set,
 * and rethrows it otherwise.
 */
package app.event2

import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel

class EventWrapper(val event: EventData, val channel: SendChannel<EventData>, val scope: CoroutineScope) {
    var sent = false
    var errorHandler: ((Exception) -> Unit)? = null

    fun putParam(key: String, value: Any?): EventWrapper {
        try {
            event.params?.put(key, value)
        } catch (e: Exception) {
            // The handler returns Unit, which is non-null, so the rethrow happens only when no
            // handler is set.
            errorHandler?.invoke(e) ?: throw e
        }
        return this
    }

    fun putParams(params: Map<String, Any>): EventWrapper {
        try {
            event.params?.put(params)
        } catch (e: Exception) {
            errorHandler?.invoke(e) ?: throw e
        }
        return this
    }

    fun send() {
        try {
            if(sent) {
                throw IllegalStateException("event:${event.event.kind} duplicate send")
            }

            // Marked before launching, so a second call fails even while the first send is still
            // pending. Errors thrown inside the launched coroutine are not caught by this try
            // block.
            sent = true
            scope.launch {
                channel.send(event)
            }
        } catch (e: Exception) {
            errorHandler?.invoke(e) ?: throw e
        }
    }
}
