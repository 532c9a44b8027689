package com.talrotix.gpark.testing

import android.app.Application
import android.os.Looper
import app.im.IdentityHelper
import app.launch2.EngineDownloadState
import app.mgs.bridge.MgsHostBridge
import app.mgs.impl.MgsServiceImpl
import app.mgs.initCpEventBusFor
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.data.model.LoginType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.HostConfig
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import app.analytics3.EventTracker
import app.di.apiModule
import app.di.dataSourceModule
import app.di.databaseModule
import app.di.interactorModule
import app.di.repositoryModule
import app.di2.networkModule
import app.env.AppEnv
import app.protocol.ProtocolRegistry
import app.startup2.MetaVerseBridge
import app.startup2.ProxyStartupOptions
import com.tencent.mmkv.MMKV
import ipc.client.IPCClient
import ipc.client.IpcOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the host's side of the engine as the app's start does; the engine service is each test's to bring up. */
fun startEngineHost(): Application {
    val app = RuntimeEnvironment.getApplication()
    // The device lists its features (the engine reads Vulkan's from them).
    shadowOf(app.packageManager).addSystemAvailableFeature(android.content.pm.FeatureInfo().apply { name = "android.hardware.vulkan.level"; version = 1 })
    // As the app's start does: the stores, the Koin modules the launch uses, the analytics.
    MMKV.initialize(app)
    startKoin { androidContext(app); modules(networkModule, databaseModule, repositoryModule, interactorModule, dataSourceModule, apiModule) }
    EventTracker.start(app, AppEnv.host)
    IPCClient.getInstance().initialize(app, IpcOptions())
    MetaVerseBridge.initialize(app, ProxyStartupOptions(startServiceMode = true, enabledQueuedEvent = true))
    return app
}

/**
 * Puts [gamesJson] (the backend's `games` items) on the backend stand-in, starts the engine host, the IM and
 * the MGS SDK as the start does, connects the engine service, announces the engine ready (the stand-in loads
 * none, as MetaVerseHost would) and signs in a visitor. Returns the app and the engine's actions as they arrive.
 */
fun startGameHost(gamesJson: String): Pair<Application, List<String>> {
    Backend.put("""{"collection": "games", "items": $gamesJson}""")
    val app = startEngineHost()
    initCpEventBusFor(app)
    IdentityHelper.init(app)
    MgsServiceImpl.init(app, HostConfig("online", false, null, true, false, false, false, false), GlobalContext.get().get<MgsHostBridge>())
    val received = CopyOnWriteArrayList<String>()
    MetaVerseBridge.addReceiveListener { received += it.action }
    if (!MetaVerseBridge.isConnected()) {
        Robolectric.buildService(UEService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()
    }
    EngineDownloadState.setDownloading(true)
    runBlocking { GlobalContext.get().get<AccountStore>().loginAccount(LoginType.Unknown).last() }
    return app to received
}

/**
 * The game lifecycles (gametime.LifecycleCallbacks) bound to the app's activity callbacks. The engine bridge binds them
 * on the engine loader's thread once its proxy has started, which may be after the proxy reports connected: a test
 * brings up a game's screen only once the lifecycles that must hear it are here.
 */
fun gameLifecycles(): List<Any> {
    val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        .get(RuntimeEnvironment.getApplication()) as ArrayList<*>
    return synchronized(callbacks) { callbacks.toList() }
        .mapNotNull { cb -> cb!!.javaClass.declaredFields.firstOrNull { it.name == "this\$0" }?.apply { isAccessible = true }?.get(cb) }
}

/**
 * After the app's start: the device lists Vulkan (the engine reads it as it starts), and the engine's service comes up
 * for the start's proxy (the stand-in engine, once a JVM), which connects and so registers the game's lifecycles.
 */
fun connectEngineService() {
    shadowOf(RuntimeEnvironment.getApplication().packageManager).addSystemAvailableFeature(android.content.pm.FeatureInfo().apply { name = "android.hardware.vulkan.level"; version = 1 })
    if (!IPCClient.getInstance().isProviderAvailable("MWCore.Proxy.Service")) Robolectric.buildService(UEService::class.java).create()
    awaitUntil { GlobalContext.get().get<mgs.interactor.ProxyInteractor>().connectedFlow.value }
}

/**
 * The game's message to its lifecycles, for a test that sends it until answered: one of this app's, still registering
 * on the engine loader's thread, may change their list under the walk; the next try sends it again.
 */
fun gameSends(action: String, messageId: Int, json: String) {
    try { ProtocolRegistry.notifyListeners(action, messageId, json) } catch (e: ConcurrentModificationException) {}
}
