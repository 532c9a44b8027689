/*
 * Waits the given delay, then requests a full flush on the owner's channel if the batch result
 * failed, otherwise a partial flush.
 */
package app.event2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class BatchLooperFlushChooser(
    private val delayMillis: Long,
    private val result: BatchResult,
    private val owner: ApiResult2
) {
        suspend operator fun invoke(scope: CoroutineScope) {
            delay(delayMillis)
            if (result.failed) owner.channel.send(ApiResult2.FlushScope.All)
            else owner.channel.send(ApiResult2.FlushScope.Part)
        }
}
