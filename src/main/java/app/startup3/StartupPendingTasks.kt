package app.startup3

// Startup tasks of StartupProjectKt.kt whose classes are not in the build yet. Each moves back
// into StartupProjectKt.kt, and its call there is restored, as its classes come in.

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import agora.AgoraAudio
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.boot.ApplicationInitializer
import app.crashreport.AppUseDataInit
import app.crashreport.CrashReporter
import app.crashreport.DebugConfig
import app.crashreport.PushInit
import app.developer.DeveloperMode
import app.di.apiModule
import app.di2.appModule
import app.di.configModule
import app.di.dataSourceModule
import app.di.databaseModule
import app.di.interactorModule
import app.di.miscModule
import app.di2.networkModule
import app.di.repositoryModule
import app.di.viewModelModule
import app.dialogmanager.SimpleListDialog
import app.env.AppEnv
import app.files.GameFileStore
import app.friend.FriendRegisterHermes
import app.game.crash.GameCrashObserver
import com.talrotix.gpark.function.quitgame.GameQuitObserver
import app.im.IdentityHelper
import app.cache.local.AppDataStore
import app.leak.LeakCanaryInit
import app.locale.LanguageManager
import mgs.interactor.UserMemberInteractor
import app.mgs.bridge.MgsHostBridge
import app.mgs.launch.MgsLaunch
import app.mw.StorageSpaceManager
import mitedor.MiteDor
import app.mwdevelop.MwDevelopBiz
import app.pay.GooglePayInteractor
import app.platform.di.platformModule
import flags.plus
import app.resource.ResourceManager
import app.resource.config.ResourceConfig
import app.resources.R
import app.startup.dsl.create
import app.startup.dsl.createStream
import app.startup.dsl.createStreamFlow
import app.util.hash.FileHasher
import app.util2.StorageUtils
import app.util2.SimpleActivityLifecycleCallbacks
import app.util2.WebViewDirHelper
import com.airbnb.mvrx.Mavericks
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.tencent.mmkv.MMKV
import elvotec.CpEventBus
import editor.PlayedDbCleaner
import ipc.client.IPCClient
import ipc.client.IpcOptions
import kotlinx.coroutines.Dispatchers
import mgs.interactor.HostConfig
import app.mgs.impl.MgsServiceImpl
import mgs.interactor.AccountInteractor
import mgs.interactor.AccountNoticeInteractor
import mgs.interactor.AccountStore
import mgs.interactor.DeviceInfo
import mgs.interactor.GoogleInteractor
import mgs.interactor.H5PageConfigInteractor
import mgs.interactor.LifecycleInteractor
import mgs.interactor.PingInteractor
import mgs.interactor.PublishPostInteractor
import mgs.interactor.SolarEngineInteractor
import mgs.interactor.TTaiInteractor
import mgs.interactor.UploadFileInteractor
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
import timber.log.Timber
import java.io.File
import kotlin.system.exitProcess

fun Project.createMgsPlayGameTask() =
createStreamFlow(
    name = "mgsPlayGame",
    process = AppEnv.host
) {
    MgsLaunch.start()
}

