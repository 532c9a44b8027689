package com.talrotix.gpark.testing

import android.app.Application
import app.analytics3.EventTracker
import app.di.apiModule
import app.di.dataSourceModule
import app.di.databaseModule
import app.di.interactorModule
import app.di.repositoryModule
import app.di2.networkModule
import app.env.AppEnv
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
