/*
 * After suspending for the given delay, always requests a partial flush by sending FlushScope.Part
 * to the owner's channel.
 */
package app.event2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class BatchLooperPartFlush(
    private val delayMillis: Long,
    private val owner: ApiResult2
) {
        suspend operator fun invoke(scope: CoroutineScope) {
            delay(delayMillis)
            owner.channel.send(ApiResult2.FlushScope.Part)
        }
}
