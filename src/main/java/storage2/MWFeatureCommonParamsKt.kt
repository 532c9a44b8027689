/*
 * Calls block up to times times and returns its first non-null result; each null result, the last
 * included, is followed by a delayMs pause.
 */
package storage2

import kotlinx.coroutines.delay

suspend fun <T : Any> retryOrNull(times: Int, delayMs: Long, block: suspend () -> T?): T? {
    repeat(times) {
        val result = block()
        if (result != null) {
            return result
        } else if (delayMs > 0) {
            delay(delayMs)
        }
    }
    return null
}
