/*
 * Runs the per-key batch sends and merges their results into one BatchResult that is failed if any
 * batch failed and retried if any asked for a retry.
 */
package app.event2

import app.remoteconfig.EventData2
import kotlinx.coroutines.coroutineScope

internal class BatchSendAggregator(
    private val retainEvents: Boolean,
    private val eventsByKey: Map<String, List<EventData2>>, // one list per key
    private val owner: ApiResult2,
    private val keys: Set<String>,
) {
        suspend operator fun invoke(): BatchResult {
            // coroutineScope returns only after every child send finishes, and a failing child
            // cancels the others.
            val results = coroutineScope {
                BatchResultsCollector(eventsByKey, owner, keys).invoke(this)
            }

            val anyFailed = results.any { it.failed }
            val anyRetry  = results.any { it.retry }

            return BatchResult(anyFailed, anyRetry, retainEvents)
        }
}
