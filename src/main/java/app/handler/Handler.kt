package app.handler

import app.ids.PandoraEnv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Coroutine based handler that processes queued messages one at a time
 */
class Handler(
    private val handleBlock: suspend (PendingMessage) -> Unit
) : CoroutineScope {

    class PendingMessage(
        val what: Int = 0,
        val callback: (() -> Unit)? = null
    )

    private val scope = CoroutineScope(PandoraEnv.executor)

    override val coroutineContext
        get() = scope.coroutineContext

    /**
     * Unbuffered channel: each send suspends until the loop receives it, which is why post sends
     * from its own coroutine.
     */
    private val messageQueue = Channel<PendingMessage>()
    private val jobsByWhat = mutableMapOf<Int, MutableList<Pair<PendingMessage, Job>>>()
    private val mutex = Mutex()

    /*
     * Enlists handle block into the job queue
     */
    fun post(block: () -> Unit) = launch {
        messageQueue.send(PendingMessage(callback = block))
    }

    /*
     * Sends an empty message to the queue after the given delay
     * and keeps the delayed job listed under "what"
     */
    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long) = launch {
        val pendingMessage = PendingMessage(what)
        // Child of the outer launch, so that job completes only after the delayed send.
        val job = launch {
            delay(delayMillis)
            messageQueue.send(pendingMessage)
        }
        mutex.withLock {
            val list = jobsByWhat.get(what) ?: mutableListOf()
            list += Pair(pendingMessage, job)
            jobsByWhat.put(what, list)
        }
    }


    /*
     * Main message loop
     */
    private fun loop() = launch {
        var oMessage = messageQueue.receive()

        removeJob(oMessage)

        // The next message is received only after the current one finishes, so handling never
        // overlaps.
        while (true) {
            val message = oMessage
            if (message.callback != null) {
                withContext(PandoraEnv.executor) {
                    message.callback.invoke()
                }
            } else {
                withContext(PandoraEnv.executor) {
                    handleBlock(message)
                }
            }
            oMessage = messageQueue.receive()
            removeJob(oMessage)
        }
    }

    /*
     * Drops the entries listed for the received message
     */
    private suspend fun removeJob(message: PendingMessage) {
        mutex.withLock {
            jobsByWhat.get(message.what)?.apply {
                // PendingMessage is not a data class, so == compares identity and only the same
                // instance is removed; the emptied list stays in the map.
                removeAll { it.first == message }
            }
        }
    }

    /**
     * Kept after the property declarations so the queue, map and mutex exist before the loop
     * starts.
     */
    init {
        loop()
    }
}
