/*
 * Sends one batch per key at the same time and gathers the results in the map's iteration order,
 * because they are awaited in the order they were started.
 */
package app.event2

import app.remoteconfig.EventData2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class BatchResultsCollector(
    private val eventsByKey: Map<String, List<EventData2>>,
    private val owner: ApiResult2,
    private val keys: Set<String>
) {
    operator suspend fun invoke(scope: CoroutineScope): List<BatchResult> {
        val deferredResults = ArrayList<Deferred<BatchResult>>(eventsByKey.size)

        // Every job is started before any is awaited, so the sends overlap instead of running one
        // after another.
        for (entry in eventsByKey) {
            deferredResults += scope.async {
                BatchSendJobHandler(owner, entry, keys).invoke()
            }
        }

        return ArrayList<BatchResult>(deferredResults.size).apply {
            for (deferred in deferredResults) {
                add(deferred.await())
            }
        }
    }
}
