/*
 * Forwards the configured delay in milliseconds to the owner's delay channel rather than waiting
 * here.
 */
package app.event2

import kotlinx.coroutines.CoroutineScope

internal class BatchLooperTick(
    private val owner: ApiResult2,
    private val delayMillis: Long
) {
        suspend operator fun invoke(scope: CoroutineScope) =
            owner.delayChannel.send(delayMillis)
}
