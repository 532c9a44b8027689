package app.event2

import app.handler.DefaultProvider
import app.handler.JsonMap
import app.handler.JsonMapPool
import app.handler.LogHelper
import app.ids.EventReporter
import app.ids.PandoraEnv
import app.remoteconfig.ConfigRepository
import app.remoteconfig.PandoraApi
import com.meta.pandora.data.entity.EventData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Pandora's event uploader. Each recorded event gets its params from EventReporter and is queued in
 * the event_data table; queued events are posted in batches to the log URL (PandoraApi.postEvents)
 * when due (EventSendTrigger), every interval_ms of the send strategy, and on sendCached. Posted rows are
 * deleted; rows of a failed post stay queued with retrySend raised.
 */
class EventSender(
    private val network: DefaultProvider?,
    private val env: PandoraEnv,
    private val api: PandoraApi,
    private val store: EventStore,
    private val reporter: EventReporter,
    private val trigger: EventSendTrigger,
    private val config: ConfigRepository,
) {
    private val sendResults = Channel<Long>(Channel.UNLIMITED)
    private val flushLock = Mutex()

    fun getSendResultChannel(): Channel<Long> = sendResults

    suspend fun send(value: Pair<Long, EventData>) {
        val (id, data) = value
        if (config.isBlackKind(data.event.kind)) return
        reporter.send(data) { params ->
            store.insert(
                app.remoteconfig.Event_data(
                    id, data.uuid, data.type, data.timestamp, data.elapsedRealtime, params.toJson(), 0L, null
                )
            )
        }
        trigger.onStored(data.isImmediately || config.isSpecificKind(data.event.kind))
    }

    fun startSending() {
        env.getExecutor().launch {
            for (request in trigger.requests) flush()
        }
        env.getExecutor().launch {
            while (true) {
                delay(config.getSendStrategy().interval_ms)
                trigger.request()
            }
        }
        trigger.request()
    }

    fun sendCached() {
        trigger.request()
    }

    /** Posts the queued events, oldest first, one batch after another until the queue is empty. */
    suspend fun flush() = flushLock.withLock {
        while (true) {
            if (network?.isAvailable() == false) {
                LogHelper.d("no network, events stay queued")
                return@withLock
            }
            val rows = store.queryEntries(config.getSendStrategy().batch_size)
            if (rows.isEmpty()) return@withLock
            val head = JsonMapPool.take().also { it.data.putAll(reporter.buildCommonParams().data) }
            val logs = rows.map { row ->
                JsonMapPool.take().also { map ->
                    map.data.putAll(Json.parseToJsonElement(row.params ?: "{}").jsonObject)
                    map.data["pd_kind_event_id"] = kotlinx.serialization.json.JsonPrimitive(row.uuid)
                }
            }
            if (api.postEvents(head to logs, null)) {
                store.deleteEntries(rows)
                sendResults.trySend(PandoraEnv.currentTimeMillis() - rows.first().timestamp)
            } else {
                store.bumpVersions(rows)
                LogHelper.d("post ${rows.size} events failed, kept for retry")
                return@withLock
            }
        }
    }
}
