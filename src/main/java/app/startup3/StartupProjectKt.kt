/*
 * Builds the app's startup sequence as two task groups: one run while the application context
 * attaches, and one run from onCreate. Each create… helper registers a named stream task for a set
 * of process kinds (AppEnv), and some also take a coroutine dispatcher. Many tasks fetch objects
 * from the Koin GlobalContext, so the Koin task must finish before they run; attachContextTask
 * awaits it early for that reason. When the host process starts with less than 100 MB of internal
 * storage, checkLowStorageSpace sets StorageUtils.storageFlag. That cuts attachContextTask short,
 * makes onCreateTask skip all its work, and shows a blocking dialog on each resumed activity.
 */
package app.startup3

import app.analytics3.EventTracker
import briverix.BriveRix
import agora.AgoraAudio
import app.analytics3.AnalyticsEvents
import app.mgs.bridge.MgsHostBridge
import app.mgs.impl.MgsServiceImpl
import com.talrotix.gpark.function.pandora.PandoraToggle
import mgs.interactor.DeviceInfo
import mgs.interactor.AccountStore
import mgs.interactor.UserMemberInteractor
import mgs.interactor.AccountNoticeInteractor
import mgs.interactor.HostConfig
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.boot.ApplicationInitializer
import app.di2.networkModule
import app.di.apiModule
import app.di.configModule
import app.di.dataSourceModule
import app.di.databaseModule
import app.di.interactorModule
import app.di.miscModule
import app.di.repositoryModule
import app.di.viewModelModule
import app.env.AppEnv
import app.friend.FriendRegisterHermes
import app.game.crash.GameCrashObserver
import com.talrotix.gpark.function.quitgame.GameQuitObserver
import app.im.IdentityHelper
import app.api.GparkApi
import app.data.base.Resource
import app.leak.LeakCanaryInit
import app.locale.LanguageManager
import app.message.QuavoNiaManager
import app.mw.MetaVerseHost
import app.crashreport.DebugConfig
import app.crashreport.PushInit
import app.crashreport.AppUseDataInit
import app.crashreport.CrashReporter
import app.crashreport.PlaytimeTracker
import app.developer.DeveloperMode
import app.cache.local.AppDataStore
import app.files.GameFileStore
import app.files.LocalGameFileStore
import app.bridge4.BridgeForwarder
import app.resource.ResourceManager
import app.resource.config.ResourceConfig
import app.util.hash.FileHasher
import mgs.interactor.PublishPostInteractor
import mgs.interactor.UploadFileInteractor
import app.mwdevelop.MwDevelopBiz
import app.pay.GooglePayInteractor
import app.platform.di.platformModule
import flags.plus
import app.startup.dsl.create
import app.startup.dsl.createStream
import app.startup.dsl.createStreamFlow
import app.util2.StorageUtils
import app.util2.SimpleActivityLifecycleCallbacks
import app.dialogmanager.SimpleListDialog
import app.mw.StorageSpaceManager
import app.resources.R
import com.talrotix.gpark.data.model.SimpleListData
import editor.PlayedDbCleaner
import android.provider.Settings
import kotlin.system.exitProcess
import app.util2.WebViewDirHelper
import com.airbnb.mvrx.Mavericks
import com.talrotix.gpark.BuildConfig
import com.tencent.mmkv.MMKV
import elvotec.CpEventBus
import kotlinx.coroutines.Dispatchers
import mgs.interactor.GoogleInteractor
import mgs.interactor.H5PageConfigInteractor
import mgs.interactor.LifecycleInteractor
import mgs.interactor.ActivityTracker
import app.screenshot.ScreenshotMonitor
import mgs.interactor.PingInteractor
import mgs.interactor.ProxyInteractor
import mgs.interactor.SolarEngineInteractor
import mgs.interactor.TTaiInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import sdk.bridge.FacebookSdkInteractor
import sdk.bridge.MetaAdInteractor
import sdk.bridge.SnapchatInteractor
import sdk.bridge.TiktokInteractor
import startup.project.Project
import ipc.client.IPCClient
import ipc.client.IpcOptions
import mitedor.MiteDor
import timber.log.Timber
import java.io.File

/**
 * Order matters here: Timber, Koin, MMKV and language start together, and nothing after the
 * combined await runs until all three have finished, because the developer, analytics and later
 * tasks read Koin objects or MMKV.
 */
val attachContextTask = create("attachContext") {
    createTimberTask()
    val koin = createKoinTask()
    val mmkv = createMmkvTask()
    val language = createLanguageTask()
    createAppTimeInitTask()
    // The plus only joins the three awaits; the result is discarded, and the line serves to block
    // until every one of the three tasks is done.
    koin.await() + mmkv.await() + language.await()
    createDeveloperTask()
    val analyticsPreInit = createAnalyticsPreInitTask()
    // In the host, when free space is under the threshold, the rest of the list is skipped: no
    // LeakCanary, event bus, IPC, device id, WebView fix or Mavericks.
    if (checkLowStorageSpace) return@create
    createLeakCanaryInitTask()
    val hermesEventBus = createHermesEventBusTask()
    createIpcTask()
    // The device id task is created only after analytics pre-init has finished.
    analyticsPreInit.await()
    createDeviceIdTask()
    // The WebView directory fix and Mavericks wait for the event bus task to finish first.
    hermesEventBus.await()
    createFixAndroidPWebViewTask()
    createMaverickTask()
}

/**
 * Runs the remaining SDK and feature setup once the context tasks have been set up, with Koin
 * already started by attachContextTask.
 */
val onCreateTask = create("onCreate") {
    // The flag is set by checkLowStorageSpace, so a host started on a nearly full disk gets none
    // of these tasks.
    if (StorageUtils.storageFlag) return@create
    createSolarEnginePreInitTask()
    createSolarEngineInitTask()
    createAnalyticsTask()
    createGoogleTask()
    val metaVerseCore = createMetaVerseCoreTask()
    // initResourceConfig runs on this thread right after the await, so the resource manager is set
    // up only once MetaVerseHost has been initialised.
    metaVerseCore.await()
    initResourceConfig()
    createFacebookSdkInitTask()
    createTiktokSdkInitTask()
    createSnapchatSdkInitTask()
    createLifecycleInteractTask()
    createObserveGameCrashTask()
    createRongImTask()
    createMgsBizTask()
    createObserveGameQuitTask()
    createAccountCheckTask()
    createAppUseDataTask()
    createBuglyTask()
    createMetaAdInitTask()
    createFriendRegisterHermesTask()
    // joins when in the build: createMgsPlayGameTask() (set aside in StartupPendingTasks.kt: app.mgs.launch.MgsLaunch, which it starts, is in no copy)
    createTTaiInitTask()
    createTrackMainProcessStartTask()
    createH5PageConfigTask()
    createIpcTask()
    createGooglePayTask()
    createUserMemberTask()
    createPingServiceTask()
    createUploadInitTask()
    createInitPushTask()
    createPublishPostInitTask()
    createInitAccountUpdateTask()
    // Called directly rather than as a task, so it runs inline between the task registrations.
    ApplicationInitializer.init(application)
    createCleanPlayedDatabaseTask()
    createBriveRixTask()
    createAutoDeleteMWStorageSpaceTask()
    createMwDevelopBizTask()
}

/**
 * Registered only for the host, mw, mwRender and autoTest process kinds.
 */
fun Project.createMetaVerseCoreTask() =
createStream("metaVerseCore", process = AppEnv.host + AppEnv.mw + AppEnv.mwRender + AppEnv.autoTest) {
    initMetaVerseCore()
}

/**
 * Initialises MetaVerseHost in every process the task covers; only the host process then also
 * starts the proxy service.
 */
private fun Project.initMetaVerseCore() {
    MetaVerseHost.init(application)
    // The host's proxy to the engine's service starts once the core has loaded.
    if (process == AppEnv.host) GlobalContext.get().get<ProxyInteractor>().startProxyService(application)
}

fun Project.createDeveloperTask() = createStream("developer", process = AppEnv.allButOther) {
    initDeveloperMode()
}

/**
 * Developer mode is enabled only in the host, while the remote debug config is read in every
 * process the task runs in.
 */
private fun Project.initDeveloperMode() {
    if (this.process == AppEnv.host) {
        DeveloperMode.init()
    }
    DebugConfig.initFromRemote()
}

// Hands the file locations, file hashing and user id over to the resource manager, and the create
// tab's draft and template folders to BridgeFacade
private fun initResourceConfig() {
    // Plugs a LocalGameFileStore into the bridge forwarder before ResourceManager is given its
    // config.
    BridgeForwarder.attachBridge(LocalGameFileStore())
    // Each override is evaluated on every call rather than captured once, so the directories and
    // the user id reflect their state at the time ResourceManager asks.
    ResourceManager.init(object : ResourceConfig {
        override fun baseDir(): File = GameFileStore.getRootDir()

        override suspend fun fileHash(file: File): String = FileHasher.hash(file)

        // Reads the uuid from AppDataStore through Koin on each call, which depends on Koin having
        // been started earlier by the attach task.
        override fun userId(): String = GlobalContext.get().get<AppDataStore>().getIdStoreGroup().uuid

        override fun downloadDir(): File = GameFileStore.getDownloadDir()

        override fun cacheDir(): File = GameFileStore.getTempDir()
    })
}

/**
 * Passes both whether this is the main process and the concrete process name, with Dispatchers.IO
 * as its dispatcher.
 */
fun Project.createPublishPostInitTask() =
createStreamFlow(
    name = "publishPostInit",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    GlobalContext.get().get<PublishPostInteractor>().enable(isMainProcess, processName)
}

fun Project.createUploadInitTask() =
createStreamFlow(
    name = "uploadInit",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    GlobalContext.get().get<UploadFileInteractor>().initUpload()
}

/**
 * Limited to the host process; registers the playtime tracker against the application.
 */
fun Project.createAppTimeInitTask() =
createStreamFlow(
    name = "appTimeInit",
    process = AppEnv.host,
    dispatcher = Dispatchers.IO
) {
    PlaytimeTracker.register(application)
}

fun Project.createRongImTask() = createStream("rongIm", AppEnv.host) {
    initRongIm()
}

/**
 * Runs in IdentityHelper's scope, so init, imInfoSource and connect below are IdentityHelper
 * members.
 */
private fun Project.initRongIm() = IdentityHelper.run {
    // The chat kit (its message providers) starts with the IM.
    QuavoNiaManager.init(application)
    init(application)
    // The source yields the fetched IM info only for a Resource.Success; any other result gives
    // null.
    imInfoSource = { GlobalContext.get().get<GparkApi>().fetchImInfo().let { if (it is Resource.Success) it.data else null } }
    // Connects only after the info source is assigned, so the connection can draw on it.
    connect()
}

fun Project.createFacebookSdkInitTask() =
createStream("facebookSdkInit", AppEnv.host) {
    initFacebookSdk()
}

private fun Project.initFacebookSdk() {
    GlobalContext.get().get<FacebookSdkInteractor>().init(application)
}

/**
 * Runs in the host, other, mw and mwRender processes, so each of them gets its own WebView data
 * directory.
 */
fun Project.createFixAndroidPWebViewTask() =
createStream("fixAndroidPWebView", process = AppEnv.host + AppEnv.other + AppEnv.mw + AppEnv.mwRender) {
    fixWebViewDirectory()
}

private fun Project.fixWebViewDirectory() {
    // WebView.setDataDirectorySuffix exists only from API 28 (Android P), so older devices skip
    // the fix.
    if (Build.VERSION.SDK_INT < 28) return

    // The helper receives the package and process names and calls back with the suffix to apply.
    WebViewDirHelper.fix(application, application.packageName, processName) { setWebViewDataDirectorySuffix(it) }
}

/**
 * Android allows setting the suffix only before any WebView is used in the process, which is why
 * this task sits in the attach group.
 */
private fun setWebViewDataDirectorySuffix(dataDirectorySuffix: String) =
WebView.setDataDirectorySuffix(dataDirectorySuffix)

fun Project.createFriendRegisterHermesTask() =
createStreamFlow(
    name = "friendRegisterHermes",
    process = AppEnv.allButOther
) {
    FriendRegisterHermes.init(process)
}

fun Project.createGoogleTask() =
createStreamFlow(
    name = "google",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    // Passes the Project itself to the login call.
    GlobalContext.get().get<GoogleInteractor>().login(this)
}

fun Project.createGooglePayTask() =
createStreamFlow(
    name = "googlePay",
    process = AppEnv.host + AppEnv.mw
) {
    GlobalContext.get().get<GooglePayInteractor>().init(process)
}

fun Project.createH5PageConfigTask() =
createStreamFlow(
    name = "h5PageConfig",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    GlobalContext.get().get<H5PageConfigInteractor>().setup(isMainProcess)
}

fun Project.createHermesEventBusTask() =
createStreamFlow(
    name = "hermesEventBus",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    CpEventBus.init(application)
}

/**
 * A getter, so the file check runs again on every read; any exception (such as denied storage
 * access) counts as no file.
 */
private val hasDebugFile: Boolean get() = runCatching {
    File(Environment.getExternalStorageDirectory(), "debug.txt").exists()
}.getOrDefault(false)

/**
 * Starts Koin with the listed modules and logs only errors; every GlobalContext.get() in this file
 * depends on this task having run.
 */
fun Project.createKoinTask() =
createStreamFlow(
    name = "koin",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    startKoin {
        androidContext(application)
        androidLogger(Level.ERROR)
        modules(
            // joins when in the build: appModule, (app/di2/AppModules.kt is out of the build: 145 errors, some 20 view models and interactors it registers are in no copy; the screens' view models are in viewModelModule)
            networkModule,
            databaseModule,
            repositoryModule,
            interactorModule,
            viewModelModule,
            dataSourceModule,
            apiModule,
            miscModule,
            configModule,
            platformModule
        )
    }
}

fun Project.createLanguageTask() =
createStream("language", process = AppEnv.host + AppEnv.mw) {
    applyLanguage()
}

private fun Project.applyLanguage() {
    // In the host the full language setup runs, while mw only applies the locale; other process
    // kinds do nothing.
    when (process) {
        AppEnv.host -> LanguageManager.instance.init(application)
        AppEnv.mw -> LanguageManager.instance.initLocaleOnly(application)
    }
}

fun Project.createLeakCanaryInitTask() =
    createStreamFlow(
        name = "leakCanaryInit",
        process = AppEnv.host + AppEnv.mw + AppEnv.mwRender,
        dispatcher = Dispatchers.IO,
    ) {
        LeakCanaryInit.init(application, process)
    }

fun Project.createLifecycleInteractTask() =
createStreamFlow(
    name = "lifecycleInteract",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    LifecycleInteractor.init(application)
    ActivityTracker.init(application)
    // Screenshot watching is hooked up only in the host process.
    if (process == AppEnv.host) startScreenshotMonitor(application)
}

/**
 * The screenshot monitor starts when one of its activities comes to the front; its first start
 * reads the privacy switch and the image-read permission, the privacy page updates it later.
 */
private fun startScreenshotMonitor(application: Application) {
    // The callback stays registered for the whole application, so every resume of an allowed
    // activity calls startListen again.
    application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            if (ScreenshotMonitor.isAllowedActivity(activity)) ScreenshotMonitor.getInstance().startListen(activity)
        }
    })
}

/**
 * Mavericks is set up only in the host and mw processes.
 */
fun Project.createMaverickTask() = createStream("maverick", process = AppEnv.host + AppEnv.mw) {
    initMaverick()
}

private fun Project.initMaverick() {
    Mavericks.initialize(application)
}

fun Project.createMetaAdInitTask() =
createStream("metaAdInit", AppEnv.host) {
    initMetaAd()
}

private fun Project.initMetaAd() {
    GlobalContext.get().get<MetaAdInteractor>().init(application, BuildConfig.LOG_DEBUG)
}

fun Project.createMmkvTask() =
createStreamFlow(
    name = "mmkv",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    MMKV.initialize(application)
}

/**
 * Unlike most tasks here, it is given Dispatchers.Main as its dispatcher.
 */
fun Project.createMwDevelopBizTask() =
createStreamFlow(
    name = "mwDevelopBiz",
    process = AppEnv.host,
    dispatcher = Dispatchers.Main
) {
    MwDevelopBiz.init()
}

fun Project.createObserveGameCrashTask() =
createStream(
    name = "observeGameCrash",
    process = AppEnv.host
) { observeGameCrash() }

private fun Project.observeGameCrash() = GameCrashObserver.start(application)

fun Project.createPingServiceTask() =
createStreamFlow(
    name = "pingService",
    process = AppEnv.host,
    dispatcher = Dispatchers.IO
) {
    GlobalContext.get().get<PingInteractor>().start()
}

fun Project.createSnapchatSdkInitTask() =
createStream("snapchatSdkInit", AppEnv.host + AppEnv.mw) {
    initSnapchatSdk()
}

private fun initSnapchatSdk() {
    GlobalContext.get().get<SnapchatInteractor>().init()
}

fun Project.createSolarEngineInitTask() =
createStream("solarEngineInit", AppEnv.host) {
    initSolarEngine()
}

private fun Project.initSolarEngine() {
    GlobalContext.get().get<SolarEngineInteractor>().init(application)
}

fun Project.createSolarEnginePreInitTask() =
createStream("solarEnginePreInit", AppEnv.host) {
    initSolarEnginePreInit()
}

private fun Project.initSolarEnginePreInit() {
    GlobalContext.get().get<SolarEngineInteractor>().preInit(application)
}

fun Project.createTTaiInitTask() =
createStreamFlow(
    name = "TTaiInit",
    process = AppEnv.host,
    dispatcher = Dispatchers.IO
) {
    GlobalContext.get().get<TTaiInteractor>().init()
}

fun Project.createTiktokSdkInitTask() =
createStream("tiktokSdkInit", AppEnv.host + AppEnv.mw) {
    initTiktokSdk()
}

private fun initTiktokSdk() {
    GlobalContext.get().get<TiktokInteractor>().init()
}

/**
 * Runs in every process except other.
 */
fun Project.createTimberTask() = createStream("timber", AppEnv.allButOther) {
    initTimber()
}

private fun initTimber() {
    // Debug logging is turned on by the build flag or by a debug.txt file at the external storage
    // root.
    if (BuildConfig.LOG_DEBUG || hasDebugFile) {
        // Removes all existing trees first so a single DebugTree is planted; when neither
        // condition holds, the trees are left as they are.
        Timber.uprootAll()
        Timber.plant(Timber.DebugTree())
    }
}

fun Project.createAnalyticsTask() = createStream("analytics", process = AppEnv.allButOther) {
    initAnalytics()
}

/**
 * Hands analytics both the process name and the AppEnv process kind, along with whether this is
 * the main process.
 */
private fun Project.initAnalytics() {
    EventTracker.initialize(application, isMainProcess, processName, process)
}

/**
 * EventTracker.start here runs in the attach group, before EventTracker.initialize runs in the
 * onCreate group.
 */
fun Project.createAnalyticsPreInitTask() =
createStreamFlow(
    name = "analyticsPreInit",
    process = AppEnv.allButOther,
    dispatcher = Dispatchers.IO
) {
    EventTracker.start(application, process)
}

fun Project.createBriveRixTask() =
createStream(
    name = "briveRix",
    process = AppEnv.host
) {
    initBriveRix()
}

private fun initBriveRix() = BriveRix.reset()
/**
 * Reads the Android id through DeviceInfo, only after analytics pre-init has been awaited.
 */
fun Project.createDeviceIdTask() =
createStreamFlow(
    name = "deviceId",
    process = AppEnv.allButOther
) {
    GlobalContext.get().get<DeviceInfo>().initAndroidId()
}

fun Project.createMgsBizTask() =
createStream("mgsBiz", process = AppEnv.host + AppEnv.mw + AppEnv.mwRender + AppEnv.autoTest) {
    initMgsBiz()
}

private fun Project.initMgsBiz() {
    val mgsBridge = GlobalContext.get().get<MgsHostBridge>()
    // The audio engine is created only in the mw process. isGameModule and intranetMode always
    // take opposite values from PandoraToggle.isMWMgs, and the env type is passed lowercased.
    MgsServiceImpl.init(
        application,
        HostConfig(
            type = BuildConfig.ENV_TYPE.lowercase(),
            isGameModule = !PandoraToggle.isMWMgs,
            audioEngineCreator = if (process == AppEnv.mw) AgoraAudio() else null,
            enableMgsTags = true,
            enableProfileModule = false,
            needTextureView = false,
            needHomeMenu = false,
            intranetMode = PandoraToggle.isMWMgs
        ),
        mgsBridge
    )
}

/**
 * Only the host reports this event, and it sends the storage figures with it.
 */
fun Project.createTrackMainProcessStartTask() =
createStreamFlow(
    name = "trackMainProcessStart",
    process = AppEnv.host,
    dispatcher = Dispatchers.IO
) {
    // The lambda fills the event's parameter map through putStorageStats.
    EventTracker.dispatch(AnalyticsEvents.C_AF_PLAYTIME50) {
        putStorageStats(application)
    }
}

/**
 * Adds total and free space of the data directory and the app cache size under three fixed keys;
 * any existing values under those keys are overwritten.
 */
private fun MutableMap<String, Any?>.putStorageStats(application: Application) {
    this["sd_space"] = StorageUtils.dataDirTotalSpace
    this["sd_free_space"] = StorageUtils.dataDirFreeSpace
    this["meta_use_space"] = StorageUtils.getAppCacheSize(application)
}

/**
 * Can't be cancelled and has one item, so the user's only way out is the item, which leaves the
 * app.
 */
private fun FragmentActivity.showLowSpaceDialog() = SimpleListDialog()
    .setMessage(getString(R.string.low_space_message))
    .setTitle(getString(R.string.low_space_title))
    .setOnItemSelected { openAppSettingsAndExit() }
    .setItems(listOf(SimpleListData(getString(R.string.low_space_ok), R.drawable.low_space_ok_background)))
    .setIconRes(R.drawable.low_space_icon)
    .setFullWidth(false)
    .setCancellable(false)
    .show(supportFragmentManager, "no space")

fun Project.createAutoDeleteMWStorageSpaceTask() =
createStreamFlow(
    name = "autoDeleteMWStorageSpace",
    process = AppEnv.host,
    dispatcher = Dispatchers.IO
) {
    StorageSpaceManager.start(application)
}

fun Project.createCleanPlayedDatabaseTask() =
createStreamFlow(
    name = "cleanPlayedDatabase",
    process = AppEnv.host,
    dispatcher = Dispatchers.IO
) {
    PlayedDbCleaner.startupClean()
}

/**
 * Host only: the free space is read once for the return value, and a resume callback is registered
 * whatever the result, so the dialog can still appear later if space runs out.
 */
private val Project.checkLowStorageSpace: Boolean
    get() {
        // Other processes never block startup on storage.
        if (process != AppEnv.host) return false
        val freeSpace = StorageUtils.getInternalFreeSpace(application)
        // Each read of this property registers another callback; it is read once, in
        // attachContextTask.
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                // less than 100 MB left
                if (StorageUtils.getInternalFreeSpace(application) < 104857600L && activity is FragmentActivity) {
                    // The free space is checked again on each resume, so the dialog shows on every
                    // foreground activity while space stays under 104857600 bytes (100 × 1024 ×
                    // 1024).
                    activity.showLowSpaceDialog()
                }
            }
        })
        // For example, 80,000,000 free bytes is under 104,857,600, so the flag is set and true is
        // returned; with 200,000,000 it returns false.
        if (freeSpace < 104857600L) {
            // The flag makes onCreateTask return at once.
            StorageUtils.storageFlag = true
            return true
        }
        return false
    }

/**
 * Opens the system application settings and then ends the process with status 0.
 */
private fun FragmentActivity.openAppSettingsAndExit() {
    startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
    exitProcess(0)
}

fun Project.createAccountCheckTask() =
createStreamFlow(
    name = "accountCheck",
    process = AppEnv.allButOther
) {
    val accountStore = GlobalContext.get().get<AccountStore>()
    // Tells the account store whether this process is the host.
    accountStore.onAccountCheck(isInProcess(AppEnv.host))
}

fun Project.createInitAccountUpdateTask() = createStream("initAccountUpdate", process = AppEnv.host) {
    initAccountUpdate()
}

/**
 * AccountStore.onStart runs before the account notice interactor starts.
 */
private fun initAccountUpdate() {
    GlobalContext.get().get<AccountStore>().onStart()
    GlobalContext.get().get<AccountNoticeInteractor>().start()
}

fun Project.createInitPushTask() =
createStreamFlow(
    name = "pingService",
    process = AppEnv.host,
    dispatcher = Dispatchers.Main
) {
    PushInit.init()
}

fun Project.createIpcTask() = createStream(
    "ipc",
    AppEnv.allButOther
) { initIpc() }

/**
 * Messages are not posted to the main thread and thread conformance is off; logging follows the
 * debug build flag.
 */
private fun Project.initIpc() {
    IPCClient.getInstance().initialize(
        application,
        IpcOptions.Builder()
            .setLogEnabled(BuildConfig.LOG_DEBUG)
            .setPostToMain(false)
            .setThreadConformance(false)
            .build()
    )
    // MiteDor is initialised after the IPC client, with the process kind.
    MiteDor.init(application, process)
}

fun Project.createUserMemberTask() =
createStream("userMember", AppEnv.host + AppEnv.mw + AppEnv.mwRender) {
    initUserMember()
}

/**
 * Sends the current process kind to the member interactor's login-status handler.
 */
private fun Project.initUserMember() {
    GlobalContext.get().get<UserMemberInteractor>().onLoginStatusChanged(process)
}

fun Project.createAppUseDataTask() = createStream("appUseData", process = AppEnv.host) {
    recordAppUseData()
}

private fun recordAppUseData() = AppUseDataInit.init()

/**
 * Crash reporting covers the host, mw and mwRender processes, with Dispatchers.IO as its
 * dispatcher.
 */
fun Project.createBuglyTask() =
createStreamFlow(
    name = "bugly",
    process = AppEnv.host + AppEnv.mw + AppEnv.mwRender,
    dispatcher = Dispatchers.IO
) {
    CrashReporter.initBugly(application, process)
}

/**
 * Game quit observation is registered only in the host process.
 */
fun Project.createObserveGameQuitTask() = createStream(
    "observeGameQuit",
    AppEnv.host
) { observeGameQuit() }

private fun Project.observeGameQuit() = GameQuitObserver.register(application)
