package app.startup2

import com.meta.lib.mwbiz.bean.bridge.ReceiveMsg
import com.meta.verse.lib.MetaVerseCore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The host's door to the engine core (MetaVerseCore): hands it the host's hooks and start config and
 * starts it; init hooks registered once the core is up run at once for the current process.
 */
object StartupBridge {
    private var libraries: List<String> = emptyList()
    private var config: StartupConfig? = null
    private var processName = ""
    private val httpFinish = CopyOnWriteArrayList<(String, Int, Long) -> Unit>()
    private val httpError = CopyOnWriteArrayList<(String, String) -> Unit>()
    private val cacheParams = CopyOnWriteArrayList<(String, Map<String, Any>) -> Unit>()

    fun registerTrackEvent(block: (String, String, Map<String, Any>) -> Unit) =
        MetaVerseCore.get().analytics { type, key, params -> block(type, key, params.orEmpty()) }

    fun registerAbTest(block: (String, Map<String, Any>) -> String) =
        MetaVerseCore.get().abTest { key, params -> block(key, params.orEmpty()) }

    fun registerCrashReporter(block: (String, String) -> Unit) =
        MetaVerseCore.get().crash { name, title -> block(name, title) }

    fun registerHttpFinish(block: (String, Int, Long) -> Unit) { httpFinish += block }

    fun registerHttpError(block: (String, String) -> Unit) { httpError += block }

    fun registerCacheParams(block: (String, Map<String, Any>) -> Unit) { cacheParams += block }

    /** The engine's HTTP monitor reports a finished or failed request, or asks to cache an event's params. */
    fun onHttpFinish(url: String, code: Int, duration: Long) = httpFinish.forEach { it(url, code, duration) }
    fun onHttpError(url: String, reason: String) = httpError.forEach { it(url, reason) }
    fun onCacheParams(eventName: String, params: Map<String, Any>) = cacheParams.forEach { it(eventName, params) }

    fun loadLibraries(libs: List<String>): StartupBridge = apply { libraries = libs }

    /** Starts the engine core with the host's config (read once here) in this process. */
    fun loadWithAbi(abi: LocalAbi, config: StartupConfig) {
        this.config = config
        processName = config.deviceId
        MetaVerseCore.get().initialize(config.context, mapOf(
            "abi" to abi.name, "libs" to libraries, "appVersion" to config.appVersion,
            "channel" to config.channel, "engineVersion" to config.engineVersion,
            "roomUrl" to config.verseRoomUrl, "hotfixUrl" to config.coreHotfixUrl,
            "headers" to config.requestHeaders, "autoStart" to config.autoStart,
            "allowDownload" to config.allowDownload, "debug" to config.verseDebugEnabled))
        // The engine's events reach the states the host watches.
        MetaVerseCore.get().addCallback { event, args -> StartupFlows.stringState.post(args?.firstOrNull()?.toString().orEmpty(), event); null }
    }

    private fun runInit(block: (Boolean, String) -> Unit) {
        val context = config?.context ?: return
        block(processName.isEmpty() || processName == context.packageName, processName)
    }

    fun registerCoreInit(block: (Boolean, String) -> Unit) = runInit(block)
    fun registerServiceInit(block: (Boolean, String) -> Unit) = runInit(block)
    fun registerLifecycleInit(block: (Boolean, String) -> Unit) = runInit(block)

    /** The running game's id and the user the engine was started for. */
    val appId: String get() = MetaVerseBridge.getCurrentGameId()
    val userId: String get() = config?.userId.orEmpty()

    /** Has the engine send the action's messages on the channel; they reach the message listener. */
    fun bindAction(action: String, channel: String) = MetaVerseBridge.registerAction(action, channel)

    fun setMessageListener(listener: (ReceiveMsg) -> Unit) = MetaVerseBridge.addReceiveListener(listener)
}
