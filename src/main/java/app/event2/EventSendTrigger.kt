package app.event2

import app.ids.PandoraEnv
import app.remoteconfig.ConfigRepository
import kotlinx.coroutines.channels.Channel

/**
 * Decides when stored events are due for upload: at once when an event asks for it, or when the
 * stored count reaches the send strategy's batch size. EventSender uploads on each request.
 */
class EventSendTrigger(
    private val env: PandoraEnv,
    private val store: EventStore,
    private val config: ConfigRepository,
) {
    val requests = Channel<Unit>(Channel.CONFLATED)

    fun onStored(immediately: Boolean) {
        if (immediately || store.getCount() >= config.getSendStrategy().batch_size) requests.trySend(Unit)
    }

    fun request() {
        requests.trySend(Unit)
    }
}
