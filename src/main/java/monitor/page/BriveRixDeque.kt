/*
 * Buffers metadata messages in a concurrent deque and drains them in arrival order with one
 * coroutine on Dispatchers.Default, passing each to a suspend handler; start() must set the
 * running flag before processMessage launches the loop.
 */
package monitor.page

import monitor.MetaMessage
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BriveRixDeque {
    private val scope by lazy { MainScope() }
    private val messages = ConcurrentLinkedDeque<MetaMessage>()
    private val running = AtomicBoolean(false)

    fun enqueue(message: MetaMessage) {
        messages.offer(message)
    }

    fun start() {
        running.set(true)
    }

    fun processMessage(handler: suspend (MetaMessage) -> Unit): Job {
        return scope.launch(Dispatchers.Default) {
            // When the deque is empty, the loop waits 100 ms before polling again instead of
            // spinning.
            while (running.get()) {
                val message = messages.poll()
                when {
                    message != null -> handler(message)
                    else -> delay(100)
                }
            }
        }
    }
}
