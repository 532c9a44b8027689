/*
 * Configures the Pandora analytics SDK for the current process and supplies callbacks that fill
 * common, per-event, A/B and crash parameters from a lazily resolved DeviceInfo. initPandora
 * stores the Application that later callbacks read, picks the SDK environment from the build flag
 * and registers every provider. initAnalytics wires debug tooling, starts the SDK and, in host and
 * mw processes, subscribes to the graphic bridge event, whose latest payload is copied into each
 * crash report. Checked events are relayed to the enabled third-party loggers and to
 * GameEventReporter, while A/B-fetch and launch-count callbacks post into LiveData.
 */
package analytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ConfigurationInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.local.DevSettingsStore
import app.cache.local.AppDataStore
import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.CommonParams
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.ImmutableParams
import com.meta.pandora.data.entity.Params
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import crash.CrashParams
import app.crashreport2.CrashType
import app.di2.DeviceInfo
import devtool.FeedListener
import app.di.ServiceLocator
import app.env.AppEnv
import flags.EnvFlag
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import app.logging.Logger2 as Logger
import app.mw.MetaVerseHost
import app.ids.ListenerRegistry
import pandora.PandoraConfig
import pandora.ProcessType
import app.crashreport.PlaytimeTracker
import startup.StartupInfo

object PandoraAnalytics {

    /**
     * Set only by initPandora; any callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
     /**
      * Both flags are read on every checked event, so changing them later takes effect for
      * subsequent events, but initAnalytics reads them only once.
      */
     var firebaseEnabled: Boolean = BuildConfig.OPEN_FIREBASE_ANALYTICS
     var facebookEnabled: Boolean = BuildConfig.OPEN_FACEBOOK_ANALYTICS

     /**
      * Updated with postValue, so it can be set from any thread; several posts before the main
      * thread runs keep only the last value.
      */
     val abTestFetchedSource = MutableLiveData<Boolean>()
     val abTestFetched: LiveData<Boolean> = abTestFetchedSource
     val launchCountSource = MutableLiveData<Int>()
     val launchCount: LiveData<Int> = launchCountSource
     /**
      * The atomic counter keeps concurrent launch callbacks from losing increments, even though
      * the LiveData keeps only the newest count.
      */
     private val launchCounter = AtomicInteger(0)

     /**
      * Resolved on first use by any provider callback, so the locator must hold a DeviceInfo
      * before the SDK asks for parameters.
      */
     val deviceInfoLazy: Lazy<DeviceInfo> = lazy {
        provideDeviceInfo()
    }

     /**
      * Taken from AppDataStore's cacheHelper and read only on the debug path of initAnalytics.
      */
     val configLazy: Lazy<DevSettingsStore> = lazy {
        provideConfig()
    }


    private val eventDescriptions: HashMap<String, String>? = null


    // Latest payload of the MW graphic bridge event, attached to crash reports
     val bridgeParams: MutableMap<String, Any> = mutableMapOf()

    private fun provideDeviceInfo() = ServiceLocator.get().get<DeviceInfo>()
    private fun provideConfig() = ServiceLocator.get().get<AppDataStore>().cacheHelper


    /**
     * Fills A/B request params with uid, device id, the identifier and region fields and both
     * metaverse version keys, then adds every extras entry.
     */
    private fun addABCommonParams(params: CommonParams)
    {
        val deviceInfo = getDeviceInfo()
        params.uid(deviceInfo.accountName)
        params.deviceId(deviceInfo.deviceId)
        params.put("firebase_id", deviceInfo.deviceUuid)
        params.put("android_id", deviceInfo.channel)
        params.put("googlead_id", deviceInfo.networkId)
        params.put("user_pseudo_id", deviceInfo.appChannel)
        params.put("metaverse_version", deviceInfo.channelId)
        params.put("metaverse_engine_version", deviceInfo.region)
        params.put("region", deviceInfo.country2)
        deviceInfo.extras.forEach { (k, v) ->
            params.put(k, v)
        }
    }

    /**
     * Playtime is reported only for non-fatal crashes in the main process, and only non-fatal,
     * non-silent crashes are logged. For example, a fatal main-process crash gets process params
     * but no playtime report and no log line.
     */
    private fun addCrashParams(processType: ProcessType, crashType: CrashType, crashParams: CrashParams ) {
        if (processType == ProcessType.main && !crashType.isFatal) {
            PlaytimeTracker.reportFrom()
        }
        addProcessParams(application, processType, crashParams)
        if (crashType != CrashType.silent && !crashType.isFatal) {
            Logger.logFormatted("%s %s %s %s" , crashParams["processName"] , processType.label , " duration:--  " , crashParams["errorStack"]);
        }
    }

    /**
     * Params are logged before the keys below are added, so the log line does not show uid, the
     * version fields, abi or gles.
     */
    private fun addEventParams(event: Event, params: CommonParams) {
        logEventParams(event, params)
        val deviceInfo = getDeviceInfo()
        params.uid(deviceInfo.accountName)
        params.put("metaverse_version", deviceInfo.channelId)
        params.put("metaverse_engine_version", deviceInfo.region)
        // Only the launch event carries abi and GLES version; the GLES lookup reads the stored
        // Application.
        if(event.kind == "pandora_app_launch") {
            params.put("abi", Pandora.getAbi())
            params.put("gles", queryGlEsVersion(application))
        }
    }

    /**
     * Unlike addEventParams, this sets no uid and no metaverse version keys, which are added per
     * event instead.
     */
    private fun addPublicParams(params: CommonParams) {
        val deviceInfo = getDeviceInfo()
        params.deviceId(deviceInfo.deviceId)
        params.put("firebase_id", deviceInfo.deviceUuid)
        params.put("android_id", deviceInfo.channel)
        params.put("googlead_id", deviceInfo.networkId)
        params.put("user_pseudo_id", deviceInfo.appChannel)
        params.put("region", deviceInfo.country2)
        params.put("is_tablet", deviceInfo.isDebuggable)
        deviceInfo.extras.forEach { (k, v) ->
            params.put(k, v)
        }
    }

    /**
     * Only the metaflash and mwRender processes get the engine version here; other process types
     * leave params unchanged.
     */
    private fun addSubProcessEventParams(processType: ProcessType, event: Event, params: Params) {
        if (processType == ProcessType.metaflash || processType == ProcessType.mwRender) {
            params.put("metaverse_engine_version", getDeviceInfo().region)
        }
    }

    private fun getDeviceInfo(): DeviceInfo = deviceInfoLazy.value
    private fun getConfig(): DevSettingsStore = configLazy.value

    /**
     * Returns an empty string when the ActivityManager cannot be obtained (runCatching absorbs a
     * failed lookup or cast) or when it has no configuration info.
     */
    private fun queryGlEsVersion(context: Context): String{
        val am = runCatching {
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        }.getOrNull()
        if (am != null) {
            val info: ConfigurationInfo? = am.deviceConfigurationInfo
            if (info != null) {
                return info.glEsVersion
            }
        }
        return ""
    }

    /**
     * Debug-only tooling is set up before Pandora.startInit, so the feed event listener is in
     * place when the SDK starts.
     */
    fun initAnalytics(application: Application, debug: Boolean, env: EnvFlag) {
        if (debug) {
            if (getConfig().isDevOpenEnabled) {
                FeedListener.init(application)
            }
            FeedListener.setOnTestListener {
                getConfig().setDevPanelVisible(false)
            }
            Pandora.setEventListener(FeedListener)
            if (facebookEnabled) {
                MetaApi.init(application)
            }
            if (firebaseEnabled) {
                UserAnalytics.registerMwGraphicListener()
            }
        }
        // The page logger is enabled in every environment except host.
        if (env != AppEnv.host) {
            Pandora.initPageLogger(application, true)
        }
        Pandora.startInit(application, listOf("meta"))
        Pandora.tryInit()
        // The bridge listener is registered after tryInit and only in host and mw processes, so
        // crash reports from other processes carry no bridge params.
        if (env == AppEnv.host || env == AppEnv.mw) {
           registerMwGraphicListener()
        }
    }


    private fun registerMwGraphicListener() {
        StartupInfo.registerBridge("BRIDGE_MW_GRAPHIC_EVENT", ::handleMwGraphicEvent)
    }

    /**
     * Each matching call replaces the whole payload: a list like [{fps=30}] leaves bridgeParams as
     * {fps=30}, while an empty list or a non-map first element leaves it empty.
     */
    private fun handleMwGraphicEvent(s: String, list: List<*>) {
        if (s != "BRIDGE_MW_GRAPHIC_EVENT") {
            return
        }
        synchronized(bridgeParams) {
            bridgeParams.clear()

            bridgeParams.putAll(list.getOrNull(0) as? Map<String, Any> ?: emptyMap())

            bridgeParams.forEach { (el, value) ->
                Logger.log("$el  $value")
            }
        }
    }

    private fun logEventParams(event: Event, params: Params) {
        // The lookup table is consulted first, and event.desc is the fallback.
        val desc = eventDescriptions?.get(event.kind)
        Logger.withTag("Pandora-event")
            .logFormatted("Event(kind=%s,desc=%s,params=%s)", event.kind, desc ?: event.desc, params.toString())
    }

    fun onAbTestConfigFetched() {
        Logger.withTag("checkcheck_dialog").log("setOnAbTestConfigFetchedListener")
        // Observers of abTestFetched receive true on the main thread after the post is dispatched.
        abTestFetchedSource.postValue(true)
    }

    fun incrementLaunchCount() {
        launchCountSource.postValue(launchCounter.incrementAndGet())
    }


    /**
     * Starts from the app's own package name and the current bridge payload. For metaflash and
     * mwRender, it switches to the game package from StartupInfo and sets the game id and version;
     * metaflash also adds UGC fields. The game version is set only when it is non-empty.
     */
    private fun addProcessParams(context: Context, processType: ProcessType, crashParams: CrashParams) {
        var processName = context.packageName
        var mwGameVersion: String? = null
        synchronized(bridgeParams) {
            crashParams.put(bridgeParams)
        }
        if (processType == ProcessType.metaflash) {
            val serviceProvider = ServiceLocator.get().get<AppDataStore>()
            processName = StartupInfo.getPackageName()
            val gameId = StartupInfo.getGameId()
            mwGameVersion = MetaVerseHost.getGameVersionName(gameId)
            crashParams.setGameId(gameId)
            // Lookup order is game id first, then package name, then a fresh ResIdBean, so resBean
            // is never null below.
            var resBean = serviceProvider.analyticsHelper.findResIdBean(StartupInfo.getGameId())
            if (resBean == null) {
                resBean = serviceProvider.analyticsHelper.findResIdBean(StartupInfo.getPackageName())
                if (resBean == null) {
                    resBean = ResIdBean()
                }
            }
            var ugcType: Long = resBean.duration
            // A duration of -1 is replaced by ResIdBean.typeClick, so ugc_type is never reported
            // as -1.
            if (ugcType == -1L) {
                ugcType = ResIdBean.typeClick
            }
            val parentId = resBean.actionName ?: ""
            crashParams.put("ugc_type", ugcType.toString())
            crashParams.put("ugc_parent_id", parentId)
            // A missing mwGameId is sent as an empty mwc_scene_id rather than being omitted.
            val mwGameId = StartupInfo.getExtras()["mwGameId"] as String?
            crashParams.put("mwc_scene_id", mwGameId ?: "")
        }
        if (processType == ProcessType.mwRender) {
            processName = StartupInfo.getPackageName()
            val gameId = StartupInfo.getGameId()
            mwGameVersion = MetaVerseHost.getGameVersionName(gameId)
            crashParams.setGameId(gameId)
        }
        crashParams.setPackageName(processName)
        if (mwGameVersion != null && mwGameVersion.isNotEmpty()) {
            crashParams.setGameVersion(mwGameVersion)
        }
    }


     /**
      * Params are unboxed once and shared by all three receivers. Facebook and Firebase get the
      * kind prefixed with gpark_, while GameEventReporter gets it unchanged: c_tab_click becomes
      * gpark_c_tab_click for the first two but stays c_tab_click for the reporter's allow-list.
      */
     private fun onParamsAsciiChecked(event: Event, params: ImmutableParams) {
        val unboxing = params.unboxing()

        if (facebookEnabled) {
            MetaApi.logEvent(Event("gpark_" + event.kind), unboxing)
        }

        if (firebaseEnabled) {
            UserAnalytics.logEvent(Event("gpark_" + event.kind), unboxing)
        }

        GameEventReporter.reportEvent(event, unboxing)
    }

    fun initPandora(application: Application, sourceType: EnvFlag) {
        PandoraAnalytics.application = application
        // Only the exact strings Pre and Test choose non-production environments; any other value,
        // including a typo, selects ONLINE.
        val env = when(BuildConfig.PD_ENV_TYPE) {
            "Pre" -> PandoraConfig.Env.PRE
            "Test" -> PandoraConfig.Env.TEST
            else -> PandoraConfig.Env.ONLINE
        }

        // The builder goes through ListenerRegistry.registerListener together with the sub-process
        // params callback, and the remaining setters apply to what that call returns before build.
        val pandoraConfig = ListenerRegistry.registerListener(
            PandoraConfig.Builder("cDEwMDQy")
                .setAppId(1734664367254L)
                .setScope(PandoraConfig.Scope.GLOBAL)
                .setEnv(env)
                .setSourceType(ProcessTypeMapper.toProcessType(sourceType))
                .setDebug(false)
                .enableCrashMonitor()
                .enableAppLaunch()
                .enableAbTest()
                .setOnParamsAsciiCheckedListener(::onParamsAsciiChecked)
                .setPublicParamsProvider(::addPublicParams)
                .setEventParamsProvider(::addEventParams),
          ::addSubProcessEventParams
        )
            .setAbCommonParamsProvider(::addABCommonParams)
            .setCrashParamsProvider(::addCrashParams)
            .setOnAbTestConfigFetchedListener { onAbTestConfigFetched() }
            .setOnLaunchCountListener { incrementLaunchCount() }
            .build()

        // Must run before any event is produced, because the stored Application and every provider
        // are registered only here.
        Pandora.initPandora(application, pandoraConfig)
    }
}
