/*
 * Routes HTTP monitoring events to upload. Response-time events go to the HttpResponseTimeMonitor
 * that enable creates. Every other event is posted to a lazily created MessageHandler, which
 * uploads the first started_upload_count events one by one and counts later ones per event.
 * handleMessage flushes those counts every upload_interval and reschedules itself. upload turns
 * each event into JSON through the EventReporter callback, wraps the logs with common parameters
 * and posts them through PandoraApi.
 */
package monitor

import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import app.handler.LogHelper
import app.handler.Handler as MessageHandler
import app.ids.PandoraManager
import app.ids.AppDataStore
import app.ids.EventReporter
import app.ids.PandoraEnv
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.remoteconfig.ConfigRepository
import app.remoteconfig.PandoraApi

/**
 * 接口请求监控数据的上报
 *      1. 前 started_upload_count 次事件立即上报
 *      2. 之后的事件计数汇总，按 upload_interval 定时上报
 */
class MonitorHandler(
    private val core: AppDataStore,
    private val network: PandoraApi,
    private val eventStore: EventReporter,
    private val eventSender: PandoraManager,
    private val config: ConfigRepository,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScope(PandoraEnv.executor)
    /**
     * Lazy, so the MessageHandler and its first scheduled flush exist only after the first report
     * that is not a ResponseTimeEvent.
     */
    private val uploader = lazy {
        val handler = createUploader()
        handler
    }
    private val pendingCounts = lazy { newCountMap() }
    /**
     * Never reset; it and pendingCounts are touched only from work run through uploader.
     */
    private var uploadCount = 0
    /**
     * A ResponseTimeEvent report before enable() throws, because this is still uninitialized.
     */
    private lateinit var httpMonitor: HttpResponseTimeMonitor

    private fun newCountMap(): MutableMap<HttpEvent, Int> {
        return mutableMapOf()
    }

    private fun invokeWithJson(callback: (JsonObject) -> Unit, params: Params) {
        callback.invoke(params.toJsonObj())
    }

    private fun sendEvent(data: EventData, callback: (Params) -> Unit) {
        eventStore.send(data, callback)
    }

    /**
     * Builds params from the event's kind, the event's own params and the process type, then hands
     * the built EventData to the EventReporter; the callback receives the sent Params as JSON.
     */
    private fun dispatchSend(event: HttpEvent, callback: (JsonObject) -> Unit) {
        val params = Params(event.event.kind)
        // kind event params
        params.put(event.params)
        // custom event params
        params.put(
            "process_type",
            core.processInfo().processType()
        )
        val data = eventSender.buildEventData(event.event, params)
        sendEvent(data) { params ->
            invokeWithJson(callback, params)
        }
    }

    private fun createUploader(): MessageHandler {
        val handler = MessageHandler(::handleMessage)
        // Schedules the first flush one upload_interval after creation; handleMessage ignores the
        // message itself and schedules the next one.
        handler.sendEmptyMessageDelayed(0, config.getMonitorStrategy().upload_interval)
        return handler
    }

    fun report(event: HttpEvent) {
        if (event is ResponseTimeEvent) {
            httpMonitor.collect(event.url, event.duration, event.gameId)
        } else {
            uploader.value.post {
                enqueueOrCount(event)
            }
        }
    }

    private fun enqueueOrCount(event: HttpEvent) {
        // The post-increment compares the old value: with started_upload_count 2, the first two
        // events upload at once and the third is counted.
        if (uploadCount++ < config.getMonitorStrategy().started_upload_count) {
            upload(listOf(event))
        } else {
            // Equal events share one counter, so five equal reports after the threshold become a
            // single event with count 5 at the next flush.
            val count = pendingCounts.value.get(event) ?: 0
            pendingCounts.value.set(event, count + 1)
        }
    }

    private fun handleMessage(message: MessageHandler.PendingMessage) {
        val events = ArrayList<HttpEvent>(this.pendingCounts.value.size)
        val iterator: Iterator<*> = this.pendingCounts.value.entries.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            val event = entry.key as HttpEvent
            event.setCount(entry.value as Int)
            events.add(event)
        }

        // The map is cleared before upload, so counts added later start the next window; the flush
        // is rescheduled even when nothing was pending, and in that case upload returns without a
        // request.
        this.pendingCounts.value.clear()
        this.upload(events)
        this.uploader.value.sendEmptyMessageDelayed(
            0,
            this.config.getMonitorStrategy().upload_interval
        )
    }

    private fun buildPayload(list: List<JsonObject>): JsonObject {
        val data: MutableMap<String, JsonElement> = mutableMapOf()
        if (core.isDebug()) {
            data["debug_count"] = JsonPrimitive(list.size)
        }
        // The order sets precedence: common params overwrite kind params that have the same key,
        // and log is written last.
        for (entry in config.getKindCommonParams().entries) {
            data[entry.key] = entry.value
        }
        data.putAll(eventStore.buildCommonParams().data)
        data["log"] = JsonArray(list)
        return JsonObject(data)
    }

    fun upload(events: List<HttpEvent>): Job {
        return launch {
            if (events.isEmpty()) {
                return@launch
            }
            val logs = mutableListOf<JsonObject>()
            for (event in events) {
                dispatchSend(event, { log: JsonObject -> logs.add(log) })
            }
            if (LogHelper.isDebugEnabled) {
                LogHelper.getLogger().debug(LogHelper.TAG, "upload http monitoring events")
            }
            val payload = buildPayload(logs)
            // The result only feeds the debug log; the events are not kept for another attempt.
            val success = network.postMonitor(payload)
            if (LogHelper.isDebugEnabled) {
                LogHelper.getLogger().debug(
                    LogHelper.TAG,
                    "upload http monitoring events ${if (success) "success" else "error"}"
                )
            }
        }
    }

    /**
     * Must run before any ResponseTimeEvent report. Each call creates a new monitor and starts another
     * report loop.
     */
    fun enable() {
        if (LogHelper.isDebugEnabled) {
            LogHelper.getLogger().debug(LogHelper.TAG, "enable HttpResponseTimeMonitor")
        }
        // The monitor records through the same PandoraManager and reads its interval from the same
        // config.
        val monitor = HttpResponseTimeMonitor(this.eventSender, this.config)
        httpMonitor = monitor
        monitor.startLoop()
    }
}
