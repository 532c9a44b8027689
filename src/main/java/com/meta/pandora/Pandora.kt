/*
 * Acts as a process-wide singleton front for a PandoraManager core. preInit stores the Application
 * and AppDataStore, sets up the environment and logger, and starts the core: with monitoring in
 * the main process, or without it in other processes, where events from the core go through
 * consumeSubProcessEvent into an EventHandler. A second, one-time stage in tryInit runs from
 * checkAndTryInit or from a crash, and in the main process it registers a network callback that
 * resends cached events. Most other public methods forward straight to the core. preInit must run
 * before checkAndTryInit, initCrashHandler and getProcessName, because they read lateinit fields
 * that it sets.
 */
package com.meta.pandora

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import app.anr.ANRProcessor
import app.crashreport2.CrashReporter
import app.crashreport2.CrashType
import app.crashreport2.ErrorParams
import app.event2.EventWrapper
import app.event2.StringSink
import app.handler.AppLifecycleCallbacks
import app.handler.DefaultProvider
import app.handler.LogHelper
import app.handler.LogcatLogger
import app.handler.ProcessNames
import app.ids.AppDataStore
import app.ids.PandoraEnv
import app.ids.PandoraManager
import app.ids.SourceType
import app.ids.Version
import com.meta.android.crash.NativeHandler
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import com.meta.pandora.function.event.EventHandler
import debuglog.LifecycleLogger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logcat.LogcatCollector
import monitor.MonitorListener
import kotlinx.coroutines.Dispatchers

object Pandora {
    private val pandoraCore = PandoraManager()
    /**
     * Guards tryInit. It is set before any work starts, so a second call, such as one from the
     * crash handler, returns at once.
     */
    private var initialized = false
    /**
     * Cached from config in preInit. It picks the init path there and in tryInit.
     */
    private var isMainProcess = false
    private lateinit var application: Application
    private lateinit var config: AppDataStore
    /**
     * Only assigned in the non-main branch of preInit, which is also the only place
     * consumeSubProcessEvent is registered.
     */
    private lateinit var eventHandler: EventHandler
    /**
     * Kept here and not passed to the core. Only consumeSubProcessEvent reads it.
     */
    private var eventListener: ((SourceType, Event, Params) -> Unit)? = null
    private var anrWhiteList: Array<String>? = null

    object PandoraLogger {
        fun log(msg: String?) {
            pandoraCore.setUserId(msg)
        }

        fun format(format: String?): String {
            // A null format becomes an empty string, so replaceDomain always receives a non-null
            // value.
            return pandoraCore.replaceDomain(format ?: "")
        }
    }

    fun getChannel(): String {
        return Version.getVersion()
    }

    fun preInit(app: Application, cfg: AppDataStore) {
        // Taken before any setup, so both init paths get the time at which preInit started.
        val now = PandoraEnv.currentTimeMillis()
        // Fills in a DefaultProvider only when none was set. A provider supplied by the caller is
        // kept.
        if (cfg.getProvider() == null) cfg.setProvider(DefaultProvider(app))
        application = app
        config = cfg
        isMainProcess = cfg.isMainProcess()
        //env
        PandoraEnv.setContext(app)
        PandoraEnv.setConfig(cfg)
        //logger
        LogHelper.setLogger(LogcatLogger())
        LogHelper.setDebug(cfg.isDebug())
        LogHelper.setTagPrefix(cfg.getSource().label)
        //init
        var ret = false
        if (isMainProcess) {
            ret = pandoraCore.initializeWithMonitor(cfg, now)
        } else {
            eventHandler = EventHandler(app)
            ret = pandoraCore.initializeWithoutMonitor(cfg, now)
            //main to sub
            if (ret) {
                // Core events are observed only when the sub-process init succeeded.
                pandoraCore.observeEvents(::consumeSubProcessEvent)
            }
        }
        if (ret) {
            // If core init returned false, background and foreground changes are never forwarded
            // to the core.
            registerActivityCallbacks()
        }
    }

    fun checkAndTryInit() {
        if (!::application.isInitialized) throw IllegalStateException("call Pandora.preInit() first")
        tryInit()
    }

    fun getEventSpec(event: Event): EventWrapper? {
        return pandoraCore.recordEventStart(event)
    }

    fun getConfigListener(name: String): MonitorListener? {
        return pandoraCore.createMonitorListener(name)
    }

    fun <T> getConfigValue(key: String, defaultValue: T): T {
        return pandoraCore.getConfigValue(key, defaultValue)
    }

    /**
     * Same lookup as getConfigValue, under a second name.
     */
    fun <T> getAbConfig(key: String, defaultValue: T): T = getConfigValue(key, defaultValue)

    fun getConfigSet(): Set<String> {
        return pandoraCore.getAllVids()
    }

    fun getConfigIntSet(): Set<String> {
        return pandoraCore.getNewMemberVids()
    }

    fun getConfigLongSet(): Set<String> {
        return pandoraCore.getJoinedVids()
    }

    fun getConfigFloatSet(): Set<String> {
        return pandoraCore.getNewMemberJoinedVids()
    }

    fun getAbi(): String {
        return NativeHandler.getABI()
    }

    fun getProcessName(): String {
        return ProcessNames.getProcessName(application) ?: ""
    }

    fun recordEvent(event: Event, callback: ((Params) -> Unit)? = null) {
        pandoraCore.recordEvent(event, callback)
    }

    fun observeRequest(crash: CrashType, callback: ((ErrorParams?) -> Unit)?) {
        // recordCrash supplies the lambda's receiver, which is handed on to callback. A null
        // callback makes the lambda do nothing.
        pandoraCore.recordCrash(crash) { callback?.invoke(this) }
    }

    fun flushEvent(data: EventData) {
        // The wrapped event is sent at once, with no caching step in this method.
        pandoraCore.wrapEvent(data).send()
    }

    fun setLogListener(listener: StringSink) {
        pandoraCore.setEventListener(listener)
    }

    fun setEventListener(listener: (SourceType, Event, Params) -> Unit) {
        eventListener = listener
    }

    fun initCrashHandler(application: Application, enableAnr: Boolean) {
        //CrashHandler
        if (::crashHandler.isInitialized) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().warn(LogHelper.getTag(), "already enable CrashHandler")
            }
            return
        }
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "enable CrashHandler")
        }
        crashHandler = CrashReporter(application, config.getSource())
        crashHandler.run {
            // On any crash, the full init is started if it has not already run.
            handlers.add { _, _, _ ->
                // 开始初始化
                tryInit()
            }
            val currentListener = config.getCrashListener()
            // Chains onto any existing listener, which is invoked first. The extra data is then
            // added to the same params.
            config.setCrashListener { showType, crash, params ->
                currentListener?.invoke(showType, crash, params)
                // KIND_13 crashes get neither the page log nor logcat output.
                if (crash != CrashType.KIND_13) {
                    // Stays null unless initPageLogger ran earlier. In that case no page log is
                    // attached.
                    pageLogger?.run {
                        params.setAppPageLog(dump())
                    }
                    params.setLogcat(LogcatCollector.collect(200, 50, 50))
                }
            }
        }
        if (enableAnr) {
            if (!config.isMainProcess()) return
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "enable ANRDetector")
            }
            // Pandora.application is the one stored by preInit, not this method's parameter.
            val anrProcessor = ANRProcessor(Pandora.application, pandoraCore, anrWhiteList)
            anrProcessor.start()
        }
    }

    /**
     * Set once by initCrashHandler. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var crashHandler: CrashReporter
    private var pageLogger: LifecycleLogger? = null
    fun initPageLogger(
        application: Application,
        debugActivities: List<String>
    ) {
        // Only the first call creates a logger. Later calls, even with other activities, only log
        // a warning.
        if (null != pageLogger) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().warn(LogHelper.getTag(), "already enable PageLogger")
            }
            return
        }
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "enable PageLogger")
        }
        pageLogger = LifecycleLogger(application, debugActivities)
    }

    private fun registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(object : AppLifecycleCallbacks() {
            override fun onEnterBackground() {
                pandoraCore.onEnterBackground()
            }

            override fun onEnterForeground() {
                pandoraCore.onEnterForeground()
            }
        })
    }

    private fun registerNetworkCallback() {
        // Without ACCESS_NETWORK_STATE the method returns silently and cached events are not
        // resent on reconnect.
        if (androidx.core.content.ContextCompat.checkSelfPermission(application,
                Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(LogHelper.getTag(), "register network change listener")
        }
        val cm =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            var lost = false
            var lastAvailableTime: Long = 0
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // lost is never reset, so after one loss every later onAvailable resends.
                // Otherwise a long gap triggers a resend: available at 100000 ms and again at
                // 170000 ms gives a gap of 70000 > 60000, so cached events are sent. A second call
                // at 130000 ms gives 30000 and sends nothing. The first call never resends,
                // because lastAvailableTime is still 0.
                if (lost ||
                    lastAvailableTime != 0L && PandoraEnv.currentTimeMillis() - lastAvailableTime > 60000
                ) {
                    pandoraCore.sendCachedEvents()
                }
                lastAvailableTime = PandoraEnv.currentTimeMillis()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                lost = true
            }
        }
        try {
            // From API 24 the default network is tracked. Older versions use a request built with
            // default settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(callback)
            } else {
                cm.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
            }
        } catch (e: Exception) {
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().error(LogHelper.getTag(), e.toString())
            }
        }
    }

    private fun consumeSubProcessEvent(data: EventData) {
        eventListener?.run {
            if (!config.isMainProcess()) {
                // The listener fills a fresh Params of the event's kind. These are then merged
                // into the existing params, or used as the params when there were none.
                val params = Params(data.event.kind)
                this(config.getSource(), data.event, params)
                if (null != data.params) {
                    data.params!!.put(params)
                } else {
                    data.params = params
                }
                // Marks the keys the listener added through skipKeys on the event's params.
                data.params?.skipKeys = params.keys()
            }
        }
        // Runs whether or not a listener is set.
        eventHandler.handle(data)
    }

    private fun tryInit() {
        if (initialized) return
        initialized = true
        if (isMainProcess) {
            if (pandoraCore.init(PandoraEnv.currentTimeMillis())) {
                // Runs only when the main-process init succeeds. The registration happens on the
                // IO dispatcher, so it does not block the caller.
                MainScope().launch(Dispatchers.IO) {
                    registerNetworkCallback()
                }
            }
        } else {
            // The result of the sub-process init is not checked.
            pandoraCore.initSubProcess(PandoraEnv.currentTimeMillis())
        }
    }
}
