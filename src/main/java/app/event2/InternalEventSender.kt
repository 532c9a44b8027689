/*
 * Builds the SDK's own internal events and hands each one to the EventSink: a fixed Event from the
 * companion object, plus fields added by realPut inside an enrich block. Creating an instance
 * sends the app-start event right away and, in the host process only, launches a device-state
 * upload. start() launches the activation check and the once-a-day launch event, then begins an
 * endless loop that reports queue backlog and delay statistics. recordDelay feeds DelayStats,
 * which the loop reads and then resets every round. The foreground and background handlers share
 * two elapsed-realtime timestamps to measure play time.
 */
package app.event2

import app.handler.KeyValueStore
import app.handler.LockGuard
import app.ids.AppDataStore
import app.ids.EventSink
import app.ids.PandoraEnv
import app.ids.SourceType
import app.remoteconfig.ConfigRepository
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.Params
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import monitor.HttpReqResult

// 内部事件发送
class InternalEventSender(
    private val storage: KeyValueStore,
    private val processInfo: AppDataStore,
    private val eventReporter: EventSink,
    private val scope: CoroutineScope
) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the three fields below are set. The two calls here must not read those fields.
     */
    init {
        // 发送pandora_app_start事件
        subscribeAppStart()
        // 立即上传一次设备状态
        sendDeviceState()
    }

    /**
     * foregroundTimestamp is written by sendSwitchForeground and backgroundTimestamp by
     * sendSwitchBackground; each handler reads the other's value. Both hold elapsed realtime, so
     * their difference is the time spent in one state.
     */
    private var foregroundTimestamp = 0L
    private var backgroundTimestamp = 0L
    private val delayStats = DelayStats()

    /**
     * DelayStats updates its fields inside lock.withLockC, so the loop's reset and this call go
     * through the same guard.
     */
    fun recordDelay(value: Long) {
        delayStats.addDelay(value)
    }

    // 检查是否天级别只需要触发一次
    fun checkDayOnce(storageKey: String): Boolean {
        val key = "day_once_by_timestamp_$storageKey"
        val lastTime = storage.getLong(key, 0L)

        // The first call ever stores the current time and returns true. Later calls return true
        // only when isSameDay says the stored time is not the same day, and then move the mark to
        // now, so repeat calls on the same day return false.
        return if (lastTime == 0L) {
            storage.putLong(key, PandoraEnv.currentTimeMillis())
            true
        } else {
            PandoraEnv.isSameDay(lastTime).not().also {
                if (it) {
                    storage.putLong(key, PandoraEnv.currentTimeMillis())
                }
            }
        }
    }

    /**
     * A different update time means a fresh install (stored value 0) or an update. The new value
     * is stored before sending, so later launches with the same value send nothing.
     */
    fun sendActivationIfNeeded(): Job {
        return scope.launch {
            val newUpdateTime = PandoraEnv.getLastUpdateTimeValue()
            val oldUpdateTime = storage.getLong("lastUpdateTime", 0L)
            if (newUpdateTime != oldUpdateTime) {
                storage.putLong("lastUpdateTime", newUpdateTime)
                eventReporter.send(
                    event = activationEvent,
                    enrich = { realPut("activation_type", if (oldUpdateTime == 0L) "install" else "update") }
                )
            }
        }
    }

    fun sendAppLaunchIfNeeded() :Job = scope.launch {
        // Uses the event's kind as the key, so the launch event goes out at most once per day as
        // checkDayOnce counts days.
        if (!checkDayOnce(appLaunchEvent.kind)) {
            return@launch
        }
        eventReporter.send(appLaunchEvent)
    }

    fun subscribeAppStart() {
        eventReporter.send(
            event = appStartEvent,
            enrich = { realPut("process_type", processInfo.sourceType().label) }
        )
    }

    // 添加且仅添加主进程
    fun sendDeviceState() {
        if (processInfo.sourceType() != SourceType.host) return
        scope.launch(Dispatchers.Default) {
            // storageInfo() is called twice here. Any null result falls back to 0. In the size
            // pair, first is available storage and second is total storage.
            val data = processInfo.storageInfo()
            val usedStorage = data?.usedStorage() ?: 0L
            val sizes = processInfo.storageInfo()?.storageSizes()
            val availableStorage = sizes?.first ?: 0L
            val totalStorage = sizes?.second ?: 0L
            eventReporter.send(
                event = deviceStateEvent,
                enrich = {
                    realPut("total_storage",totalStorage)
                    realPut("available_storage",availableStorage)
                    realPut("used_storage",usedStorage)
                }
            )
        }
    }

    // ========== 域名变更 ==========
    fun sendEventDomainChanged(oldDomain: String, newDomain: String) {
        eventReporter.send(
            event = eventDomainChangedEvent,
            enrich = {
                realPut("old_domain", oldDomain)
                realPut("new_domain", newDomain)
            }
        )
    }

    // ========== 前后台切换 ==========
    fun sendSwitchBackground() {
        backgroundTimestamp = PandoraEnv.elapsedRealtime()

        // Time since the last foreground switch, e.g. foreground at 5_000 and background at 65_000
        // gives 60_000.
        val playTime = backgroundTimestamp - foregroundTimestamp

        eventReporter.send(
            event = switchBackgroundEvent,
            enrich = {
                realPut("process_type", processInfo.sourceType().label)
                realPut("play_time", playTime)
            }
        )
    }

    fun sendSwitchForeground(isFirst: Boolean) {
        foregroundTimestamp = PandoraEnv.elapsedRealtime()

        // Before any background switch this reports 0. Otherwise it is the time spent in the
        // background, e.g. background at 10_000 and foreground at 25_000 gives 15_000.
        val playTime = if (backgroundTimestamp > 0) foregroundTimestamp - backgroundTimestamp else 0L

        eventReporter.send(
            event = switchForegroundEvent,
            enrich = {
                realPut("process_type", processInfo.sourceType().label)
                realPut("play_time", playTime)
                realPut("is_first", if (isFirst) "yes" else "no")
            }
        )
    }

    // ========== 埋点异常 ==========
    fun sendEventParamsBanned(eventName: String, fakeMap: Map<String, JsonElement>, params: Params?) {
        // fakeMap is sent as a JSON object string, and event_content is added only when params is
        // not null.
        eventReporter.send(
            event = eventParamsBannedEvent,
            enrich = {
                realPut("event_name", eventName)
                realPut("event_params", JsonObject(fakeMap).toString())
                params?.let { realPut("event_content", it.toJson()) }
            }
        )
    }

    // HTTP请求质量上报
    fun sendHttpRequestResult(url: String, result: HttpReqResult) {
        eventReporter.send(
            event = httpRequestResultEvent,
            enrich = {
                realPut("url", url)
                realPut("request_count", result.reqCount)
                realPut("http_error_count", result.httpErrorCount)
                realPut("biz_error_count", result.bizErrorCount)
                realPut("client_error_count", result.clientErrorCount)
            }
        )
    }

    // ========== 启动定时上传 ==========
    fun start(
        cloudConfig: ConfigRepository,
        queue: EventStore
    ) {
        // Both checks launch their own coroutines and are not awaited, so the statistics loop may
        // start before they finish.
        sendActivationIfNeeded()

        sendAppLaunchIfNeeded()

        startPushLogStatisticsLooper(cloudConfig, queue)
    }

    private fun startPushLogStatisticsLooper(
        cloudConfig: ConfigRepository,
        queue: EventStore
    ) = scope.launch {
        // The loop stops only when the scope is cancelled; delay is the suspension point where
        // cancellation is seen.
        while (true) {
            val remainingCounts = queue.getCount()
            // A report goes out only when events are queued or a delay arrived since the last
            // reset. The reset below runs every round, so each report covers a single interval.
            if (remainingCounts > 0 || delayStats.changed) {
                eventReporter.send(
                    event = pushLogStatisticsEvent,
                    enrich = {
                        realPut("remaining_counts", remainingCounts)
                        realPut("delay_avg", delayStats.average)
                        realPut("delay_min", delayStats.minimum)
                        realPut("delay_max", delayStats.maximum)
                    }
                )
            }
            // 重置统计
            delayStats.reset()
            // The interval is read from remote config every round, so a config change applies from
            // the next wait onward.
            delay(cloudConfig.getMonitorStrategy().sdk_statistics_push_interval)
        }
    }

    // ========== 常量事件对象 ==========
    companion object {
        /**
         * Each kind string is fixed and shared by every instance.
         */
        val appStartEvent = Event("pandora_app_start", "")
        val appLaunchEvent = Event("pandora_app_launch", "")
        val activationEvent = Event("pandora_activation", "")
        val pushLogStatisticsEvent = Event("pandora_push_log_statistics", "")
        val switchForegroundEvent = Event("pandora_switch_foreground", "")
        val switchBackgroundEvent = Event("pandora_switch_background", "")
        val eventParamsBannedEvent = Event("pandora_event_params_banned", "")
        val eventDomainChangedEvent = Event("event_domain_changed", "")
        val deviceStateEvent = Event("pandora_device_state", "")
        val httpRequestResultEvent = Event("pandora_http_request_result", "")
    }

    // 延迟统计
    class DelayStats {
        var average = 0L
        var minimum = 0L
        var maximum = 0L
        var changed = false
        private var total = 0L
        // 样本数，除法前先自增
        private var count = 0L
        private val lock = LockGuard()

        /**
         * Clearing changed lets the loop skip rounds where nothing was recorded and the queue is
         * empty.
         */
        fun reset() {
            lock.withLockC {
                average = 0L
                minimum = 0L
                maximum = 0L
                total = 0L
                count = 0L
                changed = false
            }
        }

        /**
         * The average uses integer division: samples 10 and 15 give a total of 25, a count of 2
         * and an average of 12. A minimum of 0 means unset, so after samples 0 then 5 the minimum
         * becomes 5.
         */
        fun addDelay(value: Long) {
            lock.withLockC {
                count += 1
                total += value
                average = total / count
                minimum = if (minimum == 0L || value < minimum) value else minimum
                maximum = if (value > maximum) value else maximum
                changed = true
            }
        }
    }
}
