/*
 * Calls onTimeout with a key timeoutMillis after scheduleTimeout, through a Handler on this
 * HandlerThread's looper, so the thread must be started before the first call.
 */
package monitor.page

import android.os.Handler
import android.os.HandlerThread

class PageTimeoutMonitor(
    private val timeoutMillis: Long,
    private val onTimeout: (String) -> Unit,
) : HandlerThread("PageTimeoutMonitor") {
    private val pendingKeys = linkedSetOf<String>()
    private val handler by lazy(::createHandler)

    private fun createHandler(): Handler {
        return Handler(looper) { message ->
            if (message.what == PAGE_TIMEOUT) {
                // An empty string is passed when the message carries no String.
                onTimeout(message.obj as? String ?: "")
            }
            true
        }
    }

    fun scheduleTimeout(key: String) {
        // A key already in pendingKeys is not posted again.
        if (pendingKeys.contains(key)) return
        pendingKeys.add(key)
        val message = handler.obtainMessage(PAGE_TIMEOUT, key)
        handler.sendMessageDelayed(message, timeoutMillis)
    }

    companion object {
        private const val PAGE_TIMEOUT = 1010
    }
}
