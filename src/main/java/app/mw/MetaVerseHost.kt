/*
 * Connects the host app to a startup bridge. `init` starts the game helper, routes hotfix logs and
 * events into local logging and Pandora, then hands the bridge callbacks for analytics, A/B
 * values, crash reports and HTTP monitoring. It then loads the native libraries with a
 * `StartupConfig` whose getters read live values, and registers the init and cache hooks.
 * Analytics events go out twice: as raw params through `MWEventAdapter`, and as lowercased params
 * enriched with game info through `MwSink`. Core and host services are resolved from Koin only on
 * first use, so the `ServiceLocator` must be ready before any callback or config getter touching
 * them runs.
 */
package app.mw

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import analytics.resid.ResIdMapBuilder
import app.ids.UserRepository.MwSink
import app.cache.local.AppDataStore
import app.crashreport2.CrashType
import app.crashreport2.ErrorParams
import app.di.ServiceLocator
import app.hotfix.HotfixFacade
import app.hotfix.HotfixListener
import app.launch2.EngineDownloadState
import storage2.MetaGameHelper
import storage2.MWEventAdapter
import app.logging.Logger2
import app.startup2.EngineNativeLibs
import app.startup2.LocalAbi
import app.startup2.StartupBridge
import app.startup2.StartupConfig
import app.startup2.StartupDefaults
import app.util2.GsonUtil
import app.util2.ProcessUtil
import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import mgs.interactor.DeviceInfo
import org.json.JSONObject
import java.util.Locale

object MetaVerseHost {

    /**
     * Plain `lazy` is synchronized, so concurrent first reads resolve the Koin instance once and
     * share it afterwards.
     */
    private val coreServiceLazy = lazy { createCoreService() }  // 懒加载的 core 服务
    private val hostServiceLazy = lazy { createHostService() }  // 懒加载的 host 服务
    private val coreService: DeviceInfo get() = coreServiceLazy.value  // 获取 core 服务实例
    private val hostService: AppDataStore get() = hostServiceLazy.value  // 获取 host 服务实例

    private fun createCoreService() = ServiceLocator.instance.get().koin.get<DeviceInfo>()  // 创建 core 服务
    private fun createHostService() = ServiceLocator.instance.get().koin.get<AppDataStore>()  // 创建 host 服务

    /**
     * Gets the `ResIdBean` by game id, then by package name, then falls back to an empty bean, and
     * derives the `ugc` fields from it. It then registers a `KIND_13` request observer that fills
     * the error params. If building the extras fails, an empty map is used so the crash is still
     * reported. Any other throwable is swallowed so reporting never throws back into the bridge.
     */
    private fun reportCrash(message: String, stack: String) {
        try {
            Logger2.logInfo("Crash $message \n $stack")
            val pkgSource = StartupDefaults.gameId
            val extraParams = runCatching {
                val pkg = StartupDefaults.packageName
                // 游戏分析信息
                val resIdBean = hostService.analyticsHelper.getResIdBean(pkgSource)
                    ?: hostService.analyticsHelper.getResIdBean(pkg) ?: ResIdBean()
                // 游戏分析信息
                mapOf(
                    "ugc_type" to if (resIdBean.duration == -1L) ResIdBean.getTypeClick() else resIdBean.duration,
                    "ugc_parent_id" to (resIdBean.actionName ?: "")
                )
            }.getOrDefault(mapOf<String, Any>())
            // A null `ErrorParams` is skipped, and each extra entry is copied after the fixed
            // fields.
            Pandora.observeRequest(CrashType.KIND_13) { it: ErrorParams? ->
                it ?: return@observeRequest
                it.setGameId(pkgSource)
                it.setErrorMessage(message)
                it.setErrorStack(stack)
                it.setPackageName(StartupDefaults.packageName)
                it.setProcessName(StartupDefaults.gameId)
                extraParams.forEach { entry -> it.put(entry.key, entry.value) }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Nothing is recorded or logged unless Pandora has a config listener for this exact url.
     */
    private fun finishHttpMonitor(url: String, code: Int, timeInMillis: Long) {
        Pandora.getConfigListener(url)?.apply {
            logInfo(StartupDefaults.gameId)
            recordTime(code, timeInMillis)
            Logger2.withTag("MWHttpMonitor").logInfo("finish,url:$url--code:$code--time:$timeInMillis")
        }
    }

    /**
     * Like `finishHttpMonitor`, this does nothing when no listener exists for the url; the reason
     * is stored as the listener's tag.
     */
    private fun errorHttpMonitor(url: String, reason: String) {
        Pandora.getConfigListener(url)?.apply {
            logInfo(StartupDefaults.gameId)
            setTag(reason)
            Logger2.withTag("MWHttpMonitor").logInfo("error,url:$url--reason:$reason")
        }
    }

    /**
     * The downloading flag is set in every process, `true` only in the main one; core init and
     * prefetch run only in the main process.
     */
    private fun initCoreSdk(context: Application, isMainProcess: Boolean, processName: String) {
        EngineDownloadState.setDownloading(isMainProcess)
        if (isMainProcess) {
            CoreSdkInit.initCore(context)
            MetaGameHelper.startPrefetch()
        }
    }

    private fun initServiceSdk(context: Application, isMainProcess: Boolean, processName: String) {
        ServiceSdkInit.initService(context)
    }

    private fun initLifecycleSdk(context: Application, isMainProcess: Boolean, processName: String) {
        MetaVerseHostLifecycle.registerRenderLifecycle(context)
    }

    /**
     * If serialization fails, an empty string is stored, which still overwrites any earlier value
     * under that event name.
     */
    private fun cacheEventParams(eventName: String, params: Map<String, Any>) {
        // 将参数转换为 JSON 字符串并保存
        val jsonString = runCatching { GsonUtil.gson.toJson(params) }.getOrDefault("")
        hostService.metaHelper.mmkv.putString(eventName, jsonString)
    }

    /**
     * `MWEventAdapter` receives the original params with their original key case. Only the
     * lowercased copy is enriched by `fillGameInfo`, so the adapter never sees the added game
     * fields. `MwSink` gets the enriched copy under the lowercased event name, e.g. `"GameStart"`
     * is sent as `"gamestart"`.
     */
    private fun trackAnalytics(eventName: String, eventSource: String, params: Map<String, Any>) {
        Logger2.logInfo("analytics $eventName $eventSource $params")

        // 将所有参数的键转换为小写
        val lowerCaseParams = params.toLowerCaseKeys()

        // 通过 MwEventAdapter 记录原始事件
        MWEventAdapter.trackEvent(eventName, params)

        // 填充游戏信息
        fillGameInfo(lowerCaseParams)

        // 通过 MwSink 发送事件
        MwSink.send(Event(eventName.lowercase(Locale.ROOT), eventSource)) {
            it.put(lowerCaseParams)
        }
    }

    /**
     * `defaultParams` is only logged. A config value that is not a `String`, or is null, fails the
     * cast and yields `""`.
     */
    private fun getAbTestValue(featureKey: String, defaultParams: Map<String, Any>): String {
        Logger2.logInfo("ABTest $featureKey $defaultParams")
        return runCatching { Pandora.getConfigValue(featureKey, "") as String }.getOrDefault("")
    }

    // 日志
    private fun initLogger() {
        // 设置热修复监听器
        HotfixFacade.register(object : HotfixListener {
            override fun onLog(level: Int, tag: String, message: String) {
                // `ERROR` maps to error and `DEBUG` to info; every other level, including `INFO`
                // and `VERBOSE`, is logged as a warning.
                when (level) {
                    Log.ERROR -> Logger2.logError("$tag %s", message)
                    Log.DEBUG -> Logger2.logInfo("$tag %s", message)
                    else -> Logger2.logWarn("$tag %s", message)
                }
            }

            override fun onEvent(eventName: String, eventSource: String, params: Map<String, Any?>) {
                // The event is sent only if Pandora returns a spec for it, with every param copied
                // in first.
                Pandora.getEventSpec(Event(eventName, eventSource))?.apply { params.forEach { putParam(it.key, it.value) } }?.send()
            }
        })
    }

    /**
     * `mapKeys` builds a new `LinkedHashMap`, so the cast succeeds and the caller's map stays
     * untouched. Keys that collide after lowercasing keep the later value, e.g. `"GameId"` then
     * `"gameid"` leave one `"gameid"` entry.
     */
    private fun Map<String, Any>.toLowerCaseKeys(): MutableMap<String, Any> =
        this.mapKeys { it.key.lowercase(Locale.ROOT) } as MutableMap<String, Any>

    // 初始化
    fun init(context: Application) {
        // The helper starts and the hotfix listener is registered before the bridges, so logs from
        // the bridge setup already have a route.
        MetaGameHelper.startAll()
        initLogger()
        registerBridges(context)
    }

    private fun registerBridges(application: Application) {
        // A null process name becomes `""`.
        val processName = ProcessUtil.getCurrentProcessName(application) ?: ""
        MWEventAdapter.initialize(application)

        // The analytics, A/B, crash and HTTP callbacks are registered before the native libraries
        // load; the init and cache hooks are registered after.
        StartupBridge.registerTrackEvent { eventName, eventSource, params -> trackAnalytics(eventName, eventSource, params) }
        StartupBridge.registerAbTest { featureKey, defaultParams -> getAbTestValue(featureKey, defaultParams) }
        StartupBridge.registerCrashReporter { message, stack -> reportCrash(message, stack) }
        StartupBridge.registerHttpFinish { url, code, duration -> finishHttpMonitor(url, code, duration) }
        StartupBridge.registerHttpError { url, reason -> errorHttpMonitor(url, reason) }

        // Every property is a getter, so values are recomputed on each read. Reading `userId`,
        // `deviceModel`, `buildType`, `deviceScreen` or the token fields first triggers the lazy
        // Koin lookup of its service.
        val config = object : StartupConfig {
            override val appVersion: String get() = "1.41.0"
            override val context: Context get() = application
            override val deviceId: String get() = processName
            override val packageName get() = Pandora.getAbi()
            override val channel: String get() = "H4XV5NC2E-" + Pandora.getAbi()
            override val language: String get() = "M3.O2.P2"
            override val region: String get() = "zip"
            override val extras: Bundle get() = Bundle.EMPTY
            override val country: String get() = "https://api.gamehub.example/game/v1/info/detail"
            override val networkType: String get() = "H4XV5NF2E-" + Pandora.getAbi()
            override val token: String get() = "M1H4XF2E"
            override val userId get() = coreService.getOaid()
            override val avatarUrl: String get() = BuildConfig.BASE_URL + "mgs/ts/query"
            override val deviceModel get() = coreService.getCachedOaid()
            override val buildType get() = coreService.getBestDeviceId()
            override val authToken: String get() = ""
            override val deviceScreen get() = hostService.metaHelper.metaAppId

            // The map is rebuilt on each read; `Authorization` and `token` carry the same API
            // token, or `""` when none is stored.
            override val requestHeaders: Map<String, Any>
                get() = mapOf(
                    "app_version_code" to "14100",
                    "device_id" to coreService.getBestDeviceId(),
                    "self_package_name" to application.packageName.toString(),
                    "platform" to "a",
                    "Authorization" to hostService.idStoreGroup.getApiToken().orEmpty(),
                    "token" to hostService.idStoreGroup.getApiToken().orEmpty()
                )

            override fun getPreference(key: String): String = ""

            // The stored room URL wins; when it is empty, the `BuildConfig` default passed through
            // `orDefaultUrl` is returned. The stored value is logged on every read.
            override val verseRoomUrl: String
                get() {
                    val value = hostService.userHelper.verseRoomUrl
                    Logger2.logInfo("META#VERSE:: verseRoomUrl $value")
                    return value.ifEmpty { MetaGameHelper.orDefaultUrl(BuildConfig.MW_ROOM_URL) }
                }

            // Same fallback as `verseRoomUrl`, using the core URL from `BuildConfig`.
            override val coreHotfixUrl: String
                get() {
                    val value = hostService.userHelper.coreHotfixUrl
                    Logger2.logInfo("META#VERSE:: coreHotfixUrl $value")
                    return value.ifEmpty { MetaGameHelper.orDefaultUrl(BuildConfig.MW_CORE_URL) }
                }

            override val autoStart: Boolean get() = true
            override val extendedToken: String get() = "M1H4XF2EC6ST2E"
            override val buildConfigClassName: String get() = BuildConfig::class.java.name
            override val verseDebugEnabled: Boolean get() = BuildConfig.LOG_DEBUG
            override val accessToken: String get() = hostService.idStoreGroup.getApiToken().orEmpty()
            override val extraConfig: String get() = ""
            override val allowDownload: Boolean get() = true
            override val isTestEnv: Boolean get() = false
            override val engineVersion: String get() = "v0.42.0.0.20241122155819"
        }

        // Loads the listed engine libraries for both 32- and 64-bit ABIs, handing over the config
        // built above.
        StartupBridge.loadLibraries(EngineNativeLibs.LIBS)
            .loadWithAbi(LocalAbi.I18N_LOCAL_ABI_32_AND_64, config = config)

        StartupBridge.registerCoreInit { isMainProcess, procName -> initCoreSdk(application, isMainProcess, procName) }
        StartupBridge.registerServiceInit { isMainProcess, procName -> initServiceSdk(application, isMainProcess, procName) }
        StartupBridge.registerLifecycleInit { isMainProcess, procName -> initLifecycleSdk(application, isMainProcess, procName) }
        StartupBridge.registerCacheParams { eventName, params -> cacheEventParams(eventName, params) }
    }

    // 游戏
    private fun fillGameInfo(params: MutableMap<String, Any>) {
        val pkg = getPackageName(params)
        val gameId = getGameId(params)
        val resIdBean = findResIdBean(gameId, pkg)
        val isFirstPlay = hostService.analyticsHelper.isFirstLaunch(pkg)

        params.putAll(ResIdMapBuilder.buildParams(resIdBean).mapValues { it.value ?: "" })
        params["gameid"] = gameId
        params["packagename"] = pkg
        params["isfirstplay"] = if (isFirstPlay) "yes" else "no"
        params["game_type"] = "ts"
        // A duration of -1 is reported as ResIdBean.getTypeClick(); any other duration is sent as is.
        params["ugc_type"] = if (resIdBean.duration == -1L) ResIdBean.getTypeClick() else resIdBean.duration
        params["ugc_parent_id"] = resIdBean.actionName ?: ""
        params["mw_server_type"] = getMwServerType(gameId)
        params["game_version_name"] = getGameVersionName(gameId)
    }

    /**
     * A present `"gameid"` key wins even if its value's string form is empty.
     */
    private fun getGameId(params: Map<String, Any>) =
        if (params.containsKey("gameid")) params["gameid"].toString() else StartupDefaults.gameId

    private fun getPackageName(params: Map<String, Any>) =
        if (params.containsKey("packagename")) params["packagename"].toString() else StartupDefaults.packageName

    /**
     * Never returns null: it tries game id, then package name, then a fresh `ResIdBean()`.
     */
    private fun findResIdBean(gameId: String, packageName: String): ResIdBean =
        hostService.analyticsHelper.getResIdBean(gameId)
            ?: hostService.analyticsHelper.getResIdBean(packageName)
            ?: ResIdBean()

    /**
     * A non-empty cached type is returned as is. Otherwise the expand JSON's `"attribute"`
     * decides: `{"attribute":2}` gives `"ds"`, while a missing attribute or unparsable JSON gives
     * 0 and `"unknown"`. The derived value is not written back.
     */
    private fun getMwServerType(gameId: String): String {
        val cachedType = hostService.metaHelper.getMwServerType(gameId)
        return if (cachedType.isEmpty()) {
            val stringJson = hostService.metaHelper.getTsGameExpand(gameId)
            when (runCatching { JSONObject(stringJson).optInt("attribute", 0) }.getOrDefault(0)) {
                1 -> "ls"
                2 -> "ds"
                else -> "unknown"
            }
        } else {
            cachedType
        }
    }

    /**
     * A non-null `String` `"gameVersion"` extra wins; otherwise the expand JSON's `"version"` is
     * used. A non-`String` extra or bad JSON throws and yields `""`.
     */
    private fun getGameVersionName(gameId: String) = runCatching {
        StartupDefaults.extras["gameVersion"] as String?
            ?: JSONObject(hostService.metaHelper.getTsGameExpand(gameId)).optString("version", "")
    }.getOrDefault("")
}
