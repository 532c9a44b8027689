/*
 * Runs one process's event and config pipeline in two phases. `initializeWithMonitor` or
 * `initializeWithoutMonitor` does the pre-init: it stores the config, opens a session and builds
 * the senders, repositories and managers. `init` or `initSubProcess` then launches the coroutines
 * that fetch config and drain the channels. A recorded event is built by `buildEventData` and
 * wrapped with `channel`; `consumeEvent` then gives it an id, shows it to the optional listener
 * and hands it to `EventSender`. `MonitorImpl` instances from `createMonitorListener` feed
 * `monitorChannel`, which `consumeMonitorResults` drains into `MonitorHandler`. `getConfigValue`
 * checks the AB test manager first, then the feature flag manager.
 */
package app.ids

import app.abtest.ABTestManager
import app.crashreport2.CrashType
import app.crashreport2.ErrorParams
import app.event2.EventSender
import app.event2.EventSendTrigger
import app.event2.EventStore
import app.event2.EventWrapper
import app.event2.InternalEventSender
import app.event2.StringSink
import app.featureconfig.FeatureConfigManager
import app.handler.AppUtils
import app.handler.IdGenerator
import app.handler.LogHelper
import app.handler.runCatchingSuspend
import app.remoteconfig.ConfigRepository
import app.remoteconfig.PandoraApi
import app.url.DynamicDomain
import app.url.toEnvironment
import com.meta.pandora.data.entity.Config
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitor.HttpEvent
import monitor.HttpReqResultRecordManager
import monitor.MonitorHandler
import monitor.MonitorImpl
import monitor.MonitorListener
import kotlin.coroutines.CoroutineContext

/**
 * Acts as a `CoroutineScope` by delegating to `scope`, so every `launch` in this class runs on
 * `PandoraEnv.executor` and becomes a child of that one scope.
 */
class PandoraManager : CoroutineScope {

    private val scope = CoroutineScope(PandoraEnv.executor)
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Taken once at construction and passed to `fillCrashInfo` for every crash.
     */
    private val startTime = PandoraEnv.startTimeMillis()
    /**
     * Has no buffer (rendezvous), so a send suspends until a collector takes the event; each event
     * goes to only one collector.
     */
    private val channel = Channel<EventData>()
    private val monitorChannel = Channel<HttpEvent>()

    private lateinit var config: AppDataStore
    /**
     * 0 means nothing done yet, 1 means pre-initialized and 2 means initialized; it is volatile so
     * a change made on one thread is seen on the others.
     */
    @Volatile
    private var state = 0
    /**
     * Set by `createSession`; `buildEventData` copies the current value into each event.
     */
    private lateinit var sessionId: String
    /**
     * The first foreground keeps the session opened in `preInitialize`; each later foreground
     * opens a new one.
     */
    private var firstForeground = true
    /**
     * `DeviceInfo` is built only on the first `getDeviceInfo` call.
     */
    private val deviceInfo = lazy { DeviceInfo() }

    //上报的模块接口
    private lateinit var eventSender: EventSender
    /**
     * Stays null unless dynamic domain is enabled in `preInitialize`, so every use goes through a
     * null check.
     */
    private var dynamicDomain: DynamicDomain? = null
    private lateinit var configRepository: ConfigRepository

    private lateinit var eventCache: EventStore
    /**
     * Read afresh for each event by `EventLogger`, so setting or replacing it takes effect on the
     * next event.
     */
    private var eventListener: StringSink? = null
    private lateinit var batchSender: InternalEventSender

    /**
     * These two stay null when their feature is disabled; `getConfigValue` checks for null to
     * decide which sources to consult.
     */
    private var abTestManager: ABTestManager? = null
    private var featureFlagManager: FeatureConfigManager? = null

    private lateinit var eventReporter: EventReporter
    private lateinit var monitorHandler: MonitorHandler
    /**
     * Created in `init` only when the config has a non-empty event type set, so listeners made
     * earlier get null.
     */
    private var httpRecordManager: HttpReqResultRecordManager? = null


    /**
     * Written by the lifecycle callbacks and read from other threads by `isInForeground` and
     * `recordCrash`.
     */
    @Volatile
    private var inForeground = false


    /**
     * Registers this instance with `Http3Feature` and `UserRepository` at construction, before any
     * init step has run.
     */
    init {
        Http3Feature.delegate = this
        UserRepository.client = this
    }

    /**
     * 尝试进行初始化 initialize函数初始化标记,用于在多个地方调用的情况下防止重复初始化
     */
    fun tryInit(config: AppDataStore): Boolean {
        // Returns true only on the first call; later calls log and return false. The check and the
        // write are separate steps.
        if (state == 2) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "already initialized in ${config.getProcessInfo().getProcessName()}")
            }
            return false
        }
        state = 2
        return true
    }


    /**
     * Moves `state` from 0 to 1; it refuses when the state is already 1 or 2.
     */
    fun tryPreInit(config: AppDataStore): Boolean {
        if (state >= 1) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "already pre initialized in ${config.getProcessInfo().getProcessName()}")
            }
            return false
        }
        state = 1
        return true
    }

    fun setUserId(id: String?) {
        dynamicDomain?.setUserId(id)
    }


    fun checkInitialized(initialized: Boolean) {
        if (!initialized) {
            throw RuntimeException("pandora not init yet")
        }
    }

    /**
     * 消费event
     */
    suspend fun consumeEvent(eventStore: EventStore) {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "EventSender start consume event")
        }
        // Seeding with `getNextId` makes new ids continue the sequence after the events already
        // stored.
        val idGenerator = IdGenerator(eventStore.getNextId())
        // The ids are attached in `map` before `onEach`, so the listener and the sender see the
        // same id for each event.
        runCatchingSuspend {
            val eventLogger = EventLogger(this@PandoraManager)
            channel.consumeAsFlow()
                .map { idGenerator.next() to it }
                .onEach { eventLogger.emit(it) }
                .collect(EventSendAdapter(eventSender))
        }
    }


    /**
     * Starts a coroutine that hands every event it receives to `callback` and returns its `Job`.
     */
    fun observeEvents(callback: (EventData) -> Unit) = launch {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "start consume event")
        }
        channel.consumeAsFlow()
            .collect(ConsumeEventCollector(callback))
    }


    /**
     * Forwards each `HttpEvent` to `monitorHandler.report`; `monitorHandler` must already be set
     * by one of the pre-init methods.
     */
    suspend fun consumeMonitorResults() {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "MonitorHandler start consume event")
        }
        monitorChannel.consumeAsFlow()
            .collect(MonitorResultCollector(monitorHandler))
    }

    private class ConsumeEventCollector(private val callback: (EventData) -> Unit) : FlowCollector<EventData> {
        override suspend fun emit(value: EventData) {
            callback.invoke(value)
        }
    }

    private class MonitorResultCollector(private val handler: MonitorHandler) : FlowCollector<HttpEvent> {
        override suspend fun emit(value: HttpEvent) {
            handler.report(value)
        }
    }

    /**
     * Needs `preInitialize` to have run. A null `ts` falls back to the current time. Null `params`
     * set the immediately, with-all-cache and cache-first flags to false.
     */
    fun buildEventData(event: Event, params: Params?, ts: Long? = null): EventData {
        if (!::config.isInitialized) {
            throw RuntimeException("pandora not preInit yet")
        }
        val sid = this.sessionId
        return EventData(
            event, PandoraEnv.randomId(), ts ?: PandoraEnv.currentTimeMillis(), sid,
            PandoraEnv.startTimeMillis(), params,
            params?.isImmediately ?: false,
            params?.isWithAllCache ?: false,
            params?.isCacheFirst ?: false
        )
    }

    /**
     * The wrapper holds `channel`, so its `send()` feeds the pipeline that `consumeEvent` drains.
     */
    fun wrapEvent(data: EventData): EventWrapper {
        return EventWrapper(data, channel, this)
    }


    /**
     * app生命周期回调
     */
    fun onEnterBackground() {
        // Throws before pre-init. It flushes cached events only when sessions are enabled.
        // `sendCachedEvents` just logs and returns if `eventSender` was never built, as in the
        // `initializeWithoutMonitor` path.
        checkInitialized(::config.isInitialized)
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "app enter background")
        }
        inForeground = false
        getBatchSender().sendSwitchBackground()

        if (config.isSessionEnabled()) {
            sendCachedEvents()
        }
    }

    fun onEnterForeground() {
        checkInitialized(::config.isInitialized)
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "app enter foreground")
        }

        // The new session is created before the launch and switch events are sent, so those events
        // carry the new session id.
        inForeground = true
        val isFirst = firstForeground
        if (!isFirst) {
            createSession()
        }

        firstForeground = false
        getBatchSender().sendAppLaunchIfNeeded()
        getBatchSender().sendSwitchForeground(isFirst)
    }

    /**
     * Returns `url` unchanged when dynamic domain is off or when `replaceDomain` yields null.
     */
    fun replaceDomain(url: String): String {
        val d = dynamicDomain
        if (d != null) {
            return d.replaceDomain(url) ?: url
        }
        return url
    }

    /**
     * 立即发送所有缓存的事件
     */
    fun sendCachedEvents() {
        if (!::eventSender.isInitialized) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().error(LogHelper.getTag(), "pandora not init yet!!!")
            }
            return
        }
        eventSender.sendCached()
    }

    /**
     * Throws when AB testing is disabled. The `!!` relies on `preInitialize` having created the
     * manager whenever `isAbTestEnabled` is true.
     */
    fun getAbTestManagerOrThrow(): ABTestManager {
        if (!config.isAbTestEnabled()) {
            throw IllegalStateException("ABTest is not enabled")
        }
        return abTestManager!!
    }

    /**
     * 获取配置值(ABTest优先, 然后Feature Config)
     */
    fun <T> getConfigValue(key: String, default: T): T {
        if (abTestManager == null && featureFlagManager == null) {
            throw IllegalStateException("neither ABTest nor FeatureFlag enabled")
        }
        abTestManager?.let {
            val ret = it.getTestValue(key, default)
            if (ret.second) {
                return ret.first as T
            }
        }
        featureFlagManager?.let {
            val ret = it.resolveFlag(key, default)
            if (ret.second) {
                return ret.first as T
            }
        }
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "not found key:$key config")
        }
        return default
    }


    fun getAllVids(): Set<String> = getAbTestManagerOrThrow().getAllVids()
    fun getNewMemberVids(): Set<String> = getAbTestManagerOrThrow().getNewMemberVids()
    fun getJoinedVids(): Set<String> = getAbTestManagerOrThrow().getJoinedVids()
    fun getNewMemberJoinedVids(): Set<String> = getAbTestManagerOrThrow().getNewMemberJoinedVids()

    /**
     * 获得上报实例
     */
    fun getBatchSender(): InternalEventSender {
        // Throws until `preInitialize` has created `batchSender`.
        checkInitialized(::batchSender.isInitialized)
        return batchSender
    }

    /**
     * `init` must follow `initializeWithMonitor`, because it reads `eventCache` and `eventSender`,
     * which only that method assigns. It returns false if `init` has already run.
     */
    fun init(begin: Long): Boolean {
        if (!tryInit(config)) {
            return false;
        }
        launch { configRepository.updateConfig() }
        //拉取netHandler
        if (config.isAbTestEnabled()) {
            launch {
                configRepository.updateAbConfigFlow()
                    .collect(ConfigCollector(this@PandoraManager))
            }
        }

        //拉取后端config featureFlag  pandora.config
        if (config.isFeatureFlagEnabled()) {
            launch {
                configRepository.updateFeatureFlagConfigFlow()
                    .collect(FeatureFlagConfigCollector(this@PandoraManager))
            }
        }

        if (config.isMonitorEnabled()) {
            monitorHandler.enable()
        }

        if (config.isDynamicDomainEnabled()) {
            dynamicDomain?.setEnabled(true)
        }

        // This must be created before any monitor listener that is meant to record results, since
        // each listener gets the value at its creation.
        val eventTypeSet = config.getEventTypeSet()
        if (!eventTypeSet.isNullOrEmpty()) {
            httpRecordManager = HttpReqResultRecordManager(
                PandoraEnv.getKeyValueStore(),
                eventTypeSet,
                batchSender,
                this
            )
        }
        // The batch sender is started before the event consumer and `startSending`, so it is ready
        // for the first events and send results.
        batchSender.start(this.configRepository, this.eventCache)
        launch { consumeEvent(this@PandoraManager.eventCache) }

        launch { consumeMonitorResults() }
        // Each value from the send result channel is passed to `recordDelay`.
        launch {
            eventSender.getSendResultChannel().consumeAsFlow().collect(BatchSendCollector(batchSender))
        }
        eventSender.startSending()
        logInitSuccess(begin)
        return true
    }

    /**
     * The sub-process path only enables monitoring and drains monitor results. It starts no event
     * consumer or config fetch, and it sets dynamic domain to disabled.
     */
    fun initSubProcess(begin: Long) {
        if (!tryInit(config)) {
            return
        }
        if (config.isMonitorEnabled()) {
            monitorHandler.enable()
        }
        if (config.isDynamicDomainEnabled()) {
            dynamicDomain?.setEnabled(false)
        }
        launch { consumeMonitorResults() }
        logInitSuccess(begin)
    }

    /**
     * app是否在前台
     */
    fun isInForeground() = inForeground

    fun recordEventStart(event: Event): EventWrapper {
        val data = buildEventData(event, Params(event.kind))
        return wrapEvent(data)
    }

    fun createMonitorListener(url: String): MonitorListener {
        // Falls back to 600 when configRepository has not been set up yet, and monitors nothing before init.
        val timeout = if (::configRepository.isInitialized) configRepository.getMonitorStrategy().min_response_time else 600L
        val u = url.split("?").first()
        // The enabled flag is false before pre-init or when monitoring is off.
        return MonitorImpl(u, PandoraEnv, monitorChannel, this,
            ::config.isInitialized && config.isMonitorEnabled(), timeout, httpRecordManager
        )
    }

    fun createSession() {
        // With sessions disabled, it reuses the id stored under "pd_session_id". Otherwise it
        // makes a random id and persists it there.
        if (!config.isSessionEnabled()) {
            this.sessionId = PandoraEnv.getKeyValueStore().getString("pd_session_id")
            return
        }
        this.sessionId = PandoraEnv.randomId()
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "create new session:${this.sessionId}")
        }
        PandoraEnv.getKeyValueStore().putString("pd_session_id", this.sessionId)
    }

    /**
     * This is the last stage of `consumeEvent`; it passes each id and event pair to
     * `EventSender.send`.
     */
    private class EventSendAdapter(private val sender: EventSender) :
        FlowCollector<Pair<Long, EventData>> {
        override suspend fun emit(value: Pair<Long, EventData>) {
            sender.send(value)
        }
    }

    // 把每条事件的简要信息回调给eventListener
    private class EventLogger(private val manager: PandoraManager) : FlowCollector<Pair<Long, EventData>> {
        /**
         * Builds a line such as "12:03:05 >> click" followed by the params JSON. Any failure in
         * formatting or in the sink is logged, so it never stops the event pipeline.
         */
        override suspend fun emit(value: Pair<Long, EventData>) {
            val sink = manager.eventListener
            if (sink != null) {
                runCatching {
                    val data = value.second
                    val time = PandoraEnv.formatDate(data.timestamp, "HH:mm:ss")
                    val msg = time + " >> " + data.event.kind + '\n' + data.params?.toJsonObj()
                    sink.accept(msg)
                }.exceptionOrNull()?.let { LogHelper.logError(it) }
            }
        }
    }

    /**
     * `config` is set before `createSession` because `createSession` reads `isSessionEnabled`.
     * `batchSender` is created before `DynamicDomain`, which takes it.
     */
    fun preInitialize(config: AppDataStore) {
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(
                LogHelper.getTag(),
                "pre initialize in ${config.getProcessInfo().getProcessName()}," +
                        "version:${Version.getVersion()}," +
                        "kotlin:${KotlinVersion.CURRENT}"
            )
        }

        this.config = config
        createSession()
        this.firstForeground = true
        this.batchSender = InternalEventSender(PandoraEnv.getKeyValueStore(), config, UserRepository.InnerStatisticsSink, this)
        if (config.isAbTestEnabled()) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "enable ABTest")
            }
            this.abTestManager = ABTestManager(PandoraEnv.getKeyValueStore())
        }
        if (config.isFeatureFlagEnabled()) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "enable FeatureFlag")
            }
            this.featureFlagManager = FeatureConfigManager(PandoraEnv.getKeyValueStore(), config.isEnabled())
        }
        if (config.isDynamicDomainEnabled()) {
            // An empty or null app version falls back to the device's `versionName` or "", and the
            // result is then reduced by `AppUtils.baseVersion`.
            var v = config.getAppVersion()
            if (v == null || v.isEmpty()) {
                v = getDeviceInfo().versionName ?: ""
            }
            v = AppUtils.baseVersion(v)
            val env = toEnvironment(config.getEnv())
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "enable DynamicDomain, env:$env, appVersion:$v")
            }
            this.dynamicDomain = DynamicDomain(
                env = env, pandoraManager = this, country = getDeviceInfo().countryCode, appVersion = v, batchSender = this.batchSender
            )
        }
    }

    /**
     * 一个进程需要调用一次保证各种初始化
     */
    fun initializeWithMonitor(config: AppDataStore, begin: Long): Boolean {
        if (!tryPreInit(config)) {
            return false
        }
        preInitialize(config)
        val service = PandoraApi(EnvConfig(config.getLogUrl()), config.getAppKey(), this, config.getNetworkConfig())
        this.eventReporter = EventReporter(config, this.abTestManager, this.featureFlagManager, this.batchSender, getDeviceInfo())
        this.configRepository = ConfigRepository(PandoraEnv.getKeyValueStore(), service, this.eventReporter)
        if (config.isAbTestEnabled()) {
            abTestManager?.remoteService = service
            abTestManager?.paramsProvider = this.eventReporter
        }
        this.monitorHandler = MonitorHandler(config, service, this.eventReporter, this, this.configRepository)
        this.eventCache = EventStore(PandoraEnv)
        val trigger = EventSendTrigger(PandoraEnv, this.eventCache, this.configRepository)
        this.eventSender = EventSender(config.getNetworkConfig(), PandoraEnv, service, this.eventCache, this.eventReporter, trigger, this.configRepository)
        logPreInitSuccess(begin)
        return true
    }

    /**
     * Builds the same components except the event store and `EventSender`; it fits only with
     * `initSubProcess`.
     */
    fun initializeWithoutMonitor(config: AppDataStore, begin: Long): Boolean {
        if (!tryPreInit(config)) {
            return false
        }
        preInitialize(config)
        val service = PandoraApi(EnvConfig(config.getLogUrl()), config.getAppKey(), this, config.getNetworkConfig())
        this.eventReporter = EventReporter(config, this.abTestManager, this.featureFlagManager, this.batchSender, getDeviceInfo())
        this.configRepository = ConfigRepository(PandoraEnv.getKeyValueStore(), service, this.eventReporter)
        if (config.isAbTestEnabled()) {
            abTestManager?.remoteService = service
            abTestManager?.paramsProvider = this.eventReporter
        }
        this.monitorHandler = MonitorHandler(config, service, this.eventReporter, this, this.configRepository)
        logPreInitSuccess(begin)
        return true
    }

    /**
     * The time reported is measured from `begin`, the caller's start timestamp, up to now.
     */
    fun logInitSuccess(begin: Long) {
        val cost = PandoraEnv.currentTimeMillis() - begin
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "initialization was successful in ${this.config.getProcessInfo().getProcessName()},taking ${cost}ms")
        }
    }

    fun logPreInitSuccess(begin: Long) {
        val cost = PandoraEnv.currentTimeMillis() - begin
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(
                LogHelper.getTag(),
                "pre initialization was successful in ${this.config.getProcessInfo().getProcessName()},taking ${cost}ms"
            )
        }
    }

    //记录业务操作事件
    fun recordEvent(event: Event, block: (Params.() -> Unit)?) {
        // With no block the event carries null params, so all its send flags are false.
        var params: Params? = null
        if (block != null) {
            params = Params(event.kind)
            block.invoke(params)
        }
        buildEventData(event, params).let { wrapEvent(it) }.send()
    }

    /**
     * 记录错误事件
     */
    fun recordCrash(type: CrashType, block: ErrorParams.() -> Unit) {
        val event = Event("crash", "crash event")
        val errorParams = ErrorParams(event.kind)
        block.invoke(errorParams)
        // The reporter fills the crash info before `validate` runs, so the check covers both the
        // caller's fields and the filled ones.
        this.eventReporter.fillCrashInfo(type, errorParams, startTime, inForeground)
        errorParams.validate()
        buildEventData(event, errorParams).let { wrapEvent(it) }.send()
    }


    fun getDeviceInfo(): DeviceInfo {
        return this.deviceInfo.value
    }


    /**
     * 设置事件 Listener
     */
    fun setEventListener(listener: StringSink) {
        this.eventListener = listener
    }

    /**
     * Runs on each AB config update. `onConfigApplied` fires once on the main thread and is then
     * cleared. `onConfigChanged` fires every time `updateConfig` reports a change.
     */
    private class ConfigCollector(private val manager: PandoraManager) : FlowCollector<Config> {
        override suspend fun emit(value: Config) {
            val changed = manager.abTestManager!!.updateConfig(value)
            withContext(Dispatchers.Main) {
                manager.config.onConfigApplied?.invoke()
                manager.config.onConfigApplied = null
                if (changed) {
                    manager.config.onConfigChanged?.invoke()
                }
            }
        }
    }

    /**
     * Applies each feature flag config to `featureFlagManager`, which must exist since this is
     * launched only when feature flags are enabled.
     */
    private class FeatureFlagConfigCollector(private val manager: PandoraManager) : FlowCollector<Config> {
        override suspend fun emit(value: Config) {
            manager.featureFlagManager!!.updateFeatureConfig(value)
        }
    }

    /**
     * Passes each value from the send result channel to `recordDelay`.
     */
    private class BatchSendCollector(private val sender: InternalEventSender) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            sender.recordDelay(value)
        }
    }

    companion object
}
