package app.ids

import app.crashreport2.CrashType
import app.crashreport2.ErrorParams
import app.handler.DefaultProvider
import com.meta.pandora.data.entity.CommonParams
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.ImmutableParams
import params.KindCommonParams

/**
 * Pandora's settings for one process: app key, environment, log/config URLs, which modules run,
 * and the callbacks that add params to events and crashes. Pandora.preInit takes it.
 */
class AppDataStore(
    private val appKey: String,
    private val logUrl: String,
    private val env: Environment = Environment.ONLINE,
    private val source: SourceType = SourceType.host,
    private val processName: String = "",
    private val mainProcess: Boolean = true,
    private val debug: Boolean = false,
    private val region: Region = Region.GLOBAL,
    private val appVersion: String? = null,
    private val abTestEnabled: Boolean = true,
    private val featureFlagEnabled: Boolean = false,
    private val monitorEnabled: Boolean = false,
    private val dynamicDomainEnabled: Boolean = false,
    private val sessionEnabled: Boolean = true,
    private val enabled: Boolean = false,
    private val testMode: Boolean = false,
    private val eventTypeSet: Set<String>? = null,
    private val buildId: String? = null,
    val packageName: String? = null,
) {
    enum class Environment { ONLINE, PRE, TEST }
    enum class Region { CHINA, GLOBAL }

    /** Name and type of the process this config runs in. */
    class ProcessInfo(private val name: String, private val type: SourceType) {
        fun getProcessName() = name
        fun processType() = type.label
    }

    private var provider: DefaultProvider? = null
    private var crashListener: ((SourceType, CrashType, ErrorParams) -> Unit)? = null
    var onConfigApplied: (() -> Unit)? = null
    var onConfigChanged: (() -> Unit)? = null
    var onEvent: ((Event, CommonParams) -> Unit)? = null
    var onEventParams: ((Event, ImmutableParams) -> Unit)? = null
    var onCommonParams: ((CommonParams) -> Unit)? = null
    var onCommonParamsAlt: ((CommonParams) -> Unit)? = null
    var kindParams: Map<String, KindCommonParams> = emptyMap()

    fun getProvider() = provider
    fun setProvider(provider: DefaultProvider) { this.provider = provider }
    fun getNetworkInfo() = provider
    fun storageInfo() = provider
    fun getNetworkConfig() = provider
    fun isMainProcess() = mainProcess
    fun isDebug() = debug
    fun isTestMode() = testMode
    fun isEnabled() = enabled
    fun getSource() = source
    fun getSourceType() = source
    fun sourceType() = source
    fun getProcessInfo() = ProcessInfo(processName, source)
    fun processInfo() = getProcessInfo()
    fun getEnv() = env
    fun getRegion() = region
    fun getAppKey() = appKey
    fun getLogUrl() = logUrl
    fun getAppVersion() = appVersion
    fun getBuildId() = buildId
    fun getEventTypeSet() = eventTypeSet
    fun isAbTestEnabled() = abTestEnabled
    fun isFeatureFlagEnabled() = featureFlagEnabled
    fun isMonitorEnabled() = monitorEnabled
    fun isDynamicDomainEnabled() = dynamicDomainEnabled
    fun isSessionEnabled() = sessionEnabled
    fun getKindCommonParams() = kindParams
    fun getCrashListener() = crashListener
    fun getCrashCallback() = crashListener
    fun setCrashListener(listener: (SourceType, CrashType, ErrorParams) -> Unit) { crashListener = listener }
    fun getEventCallback() = onEvent
    fun getEventParamsCallback() = onEventParams
    fun getCommonParamsCallback() = onCommonParams
    fun getCommonParamsCallbackAlt() = onCommonParamsAlt
}
