/*
 * Runs a callback on its own HandlerThread a delay after a key is scheduled, by posting a message
 * that carries the key; the thread must be started before the first schedule, because the lazy
 * handler binds to its looper.
 */
package monitor.page

import android.os.Handler
import android.os.HandlerThread

class BriveRixScheduledTasks(
    private val onTask: (String) -> Unit,
) : HandlerThread("BriveRixScheduledTasks") {
    private val pendingKeys = linkedSetOf<String>()
    private val handler by lazy(::createHandler)

    private fun createHandler(): Handler {
        return Handler(looper) { message ->
            if (message.what == PROCESS_SCHEDULED_TASKS) {
                // An empty string is passed when the message carries no String.
                onTask(message.obj as? String ?: "")
            }
            true
        }
    }

    fun schedule(key: String, delayMillis: Long = 5000L) {
        // A key already in pendingKeys is not posted again.
        if (pendingKeys.contains(key)) return
        pendingKeys.add(key)
        val message = handler.obtainMessage(PROCESS_SCHEDULED_TASKS, key)
        handler.sendMessageDelayed(message, delayMillis)
    }

    companion object {
        private const val PROCESS_SCHEDULED_TASKS = 1011
    }
}
