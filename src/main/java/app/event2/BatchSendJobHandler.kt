/*
 * Sends the events listed under one key, together with the full set of pending keys, through the
 * owner's sendBatchForKey.
 */
package app.event2

import app.remoteconfig.EventData2

internal class BatchSendJobHandler(
    private val owner: ApiResult2,
    private val entry: Map.Entry<String, List<EventData2>>,
    private val pendingKeys: Set<String>
) {
        suspend operator fun invoke(): BatchResult =
            owner.sendBatchForKey(entry.value, pendingKeys, entry.key)
}
