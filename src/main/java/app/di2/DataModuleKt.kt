/*
 * Builds a Koin module whose singletons the app looks up by type. The module value hands
 * registerDefinitions to configure, and registerDefinitions wraps each of 29 provider functions in
 * a BeanDefinition of Kind.Singleton held by a SingleInstanceFactory. Each provider takes the
 * resolving Scope and pulls its constructor arguments with scope.get or scope.androidContext. It
 * then either calls the constructor directly or forwards to one of the new* helpers below, which
 * pass their arguments through unchanged. Dependencies are looked up only when an instance is
 * first created, not during registration, so the block order inside registerDefinitions need not
 * follow the dependency graph. Every type requested must still be registered in the running Koin
 * graph before the first get, including GparkApi, ServiceProvider, Application, Context, Retrofit
 * and BridgeClient, which this module never declares.
 */
@file:JvmName("DataModuleKt")

package app.di2

import android.app.Application
import android.content.Context
import app.api.GparkApi
import bridge.BridgeClient
import app.cache.local.AppDataStore as ServiceProvider
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import retrofit2.Retrofit
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import dsl.configure
import definitions.Registration
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import mgs.interactor.AccountStore
import interactor.BridgeInteractor
import mgs.interactor.DeviceInfo
import mgs.interactor.EditorInteractor
import mgs.interactor.FloatNoticeInteractor
import interactor.FriendInteractor
import mgs.interactor.HostConfig
import mgs.interactor.ImInteractor
import interactor.LocalStore
import mgs.interactor.MgsInteractor2
import mgs.interactor.NetworkInteractor
import mgs.interactor.ProxyInteractor
import download.ProxyManager
import mgs.interactor.PublishPostInteractor
import mgs.interactor.QrCodeInteractor
import interactor.ReportInteractor
import mgs.interactor.SdkRequestHelper
import interactor.SettingsStore
import mgs.interactor.SystemNoticeInteractor
import interactor.UgcInteractor
import mgs.interactor.UploadFileInteractor
import mgs.interactor.UserMemberInteractor
import ipc.client.IPCClient
import kotlin.reflect.KClass
import local.LocalSource
import app.modules.ModuleDefinition
import app.modules.getQualifier
import network.NetworkClient
import org.koin.core.parameter.ParametersHolder
import app.player.VideoFeedPreloadInteractor
import app.player.VideoPlayerController
import app.player.VideoPreloader
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

/**
 * Top-level property, so it is initialised in the static initialiser of the DataModuleKt facade
 * class named by the JvmName annotation. The lambda passes whatever ModuleDefinition configure
 * supplies straight to registerDefinitions.
 */
val module: ModuleDefinition = configure { registerDefinitions(it) }

// Registers every singleton of this module under the root qualifier.
fun registerDefinitions(module: ModuleDefinition) {
    // Every block repeats the same steps: take the provider as a (Scope, ParametersHolder)
    // function reference, fetch a qualifier, describe the bean, wrap it in a
    // SingleInstanceFactory, then declare it. BeanDefinition's primary type is a plain KClass, so
    // a class that differs from the provider's return type still compiles, but lookups by the real
    // class would then find nothing.
    val accountStoreDefinition: (Scope, ParametersHolder) -> AccountStore = ::provideAccountStore
    // Kept in a local so each block can call the getQualifier extension on ScopeRegistry's
    // companion; a fresh call is made for every block.
    val tracker = ScopeRegistry.Companion
    // In Koin's BeanDefinition constructor this first argument is the scope qualifier the bean
    // belongs to. The third argument, the name qualifier, stays null in every block, which matches
    // the null qualifier each provider passes to scope.get.
    var qualifier = tracker.getQualifier()
    // An empty list means a bean resolves only by its exact primary class, not by a supertype or
    // interface. To expose one bean under another type, add that type to the list in that bean's
    // block.
    var secondaryTypes: List<KClass<*>> = emptyList()
    // One Kind value serves all 29 definitions. SingleInstanceFactory builds each instance on its
    // first request and returns the cached object on every later request.
    val kind = Kind.Singleton
    // Nine later providers request AccountStore, so they all receive the single instance this
    // factory caches.
    val accountStoreBean = BeanDefinition(qualifier, AccountStore::class, null, accountStoreDefinition, kind, secondaryTypes)
    // Typed SingleInstanceFactory<*> so the same variable can hold the differently typed factory
    // of each later block.
    var factory: SingleInstanceFactory<*> = SingleInstanceFactory(accountStoreBean)
    // declare runs for every definition. addDefinition is called as well only when isRoot is true,
    // so a non-root module gets just the declare step.
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val deviceInfoDefinition: (Scope, ParametersHolder) -> DeviceInfo = ::provideDeviceInfo
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val deviceInfoBean = BeanDefinition(qualifier, DeviceInfo::class, null, deviceInfoDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(deviceInfoBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val networkInteractorDefinition: (Scope, ParametersHolder) -> NetworkInteractor = ::provideNetworkInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val networkInteractorBean = BeanDefinition(qualifier, NetworkInteractor::class, null, networkInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(networkInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val localStoreDefinition: (Scope, ParametersHolder) -> LocalStore = ::provideLocalStore
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val localStoreBean = BeanDefinition(qualifier, LocalStore::class, null, localStoreDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(localStoreBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    // BridgeInteractor's provider is the only one that requests BridgeClient, and no block here
    // declares that type.
    val bridgeInteractorDefinition: (Scope, ParametersHolder) -> BridgeInteractor = ::provideBridgeInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val bridgeInteractorBean = BeanDefinition(qualifier, BridgeInteractor::class, null, bridgeInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(bridgeInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val networkClientDefinition: (Scope, ParametersHolder) -> NetworkClient = ::provideNetworkClient
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val networkClientBean = BeanDefinition(qualifier, NetworkClient::class, null, networkClientDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(networkClientBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val friendInteractorDefinition: (Scope, ParametersHolder) -> FriendInteractor = ::provideFriendInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val friendInteractorBean = BeanDefinition(qualifier, FriendInteractor::class, null, friendInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(friendInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val qrCodeInteractorDefinition: (Scope, ParametersHolder) -> QrCodeInteractor = ::provideQrCodeInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val qrCodeInteractorBean = BeanDefinition(qualifier, QrCodeInteractor::class, null, qrCodeInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(qrCodeInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val imInteractorDefinition: (Scope, ParametersHolder) -> ImInteractor = ::provideImInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val imInteractorBean = BeanDefinition(qualifier, ImInteractor::class, null, imInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(imInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val floatNoticeInteractorDefinition: (Scope, ParametersHolder) -> FloatNoticeInteractor = ::provideFloatNoticeInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val floatNoticeInteractorBean = BeanDefinition(qualifier, FloatNoticeInteractor::class, null, floatNoticeInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(floatNoticeInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    // MgsInteractor2 needs SettingsStore and UploadFileInteractor, which are declared further down
    // this function. That works because its provider calls scope.get only when the instance is
    // first built, after every block has run.
    val mgsInteractor2Definition: (Scope, ParametersHolder) -> MgsInteractor2 = ::provideMgsInteractor2
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val mgsInteractor2Bean = BeanDefinition(qualifier, MgsInteractor2::class, null, mgsInteractor2Definition, kind, secondaryTypes)
    factory = SingleInstanceFactory(mgsInteractor2Bean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val ipcClientDefinition: (Scope, ParametersHolder) -> IPCClient = ::provideIpcClient
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val ipcClientBean = BeanDefinition(qualifier, IPCClient::class, null, ipcClientDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(ipcClientBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val systemNoticeInteractorDefinition: (Scope, ParametersHolder) -> SystemNoticeInteractor = ::provideSystemNoticeInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val systemNoticeInteractorBean = BeanDefinition(qualifier, SystemNoticeInteractor::class, null, systemNoticeInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(systemNoticeInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val localSourceDefinition: (Scope, ParametersHolder) -> LocalSource = ::provideLocalSource
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val localSourceBean = BeanDefinition(qualifier, LocalSource::class, null, localSourceDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(localSourceBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val editorInteractorDefinition: (Scope, ParametersHolder) -> EditorInteractor = ::provideEditorInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val editorInteractorBean = BeanDefinition(qualifier, EditorInteractor::class, null, editorInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(editorInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val sdkRequestHelperDefinition: (Scope, ParametersHolder) -> SdkRequestHelper = ::provideSdkRequestHelper
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val sdkRequestHelperBean = BeanDefinition(qualifier, SdkRequestHelper::class, null, sdkRequestHelperDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(sdkRequestHelperBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val settingsStoreDefinition: (Scope, ParametersHolder) -> SettingsStore = ::provideSettingsStore
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val settingsStoreBean = BeanDefinition(qualifier, SettingsStore::class, null, settingsStoreDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(settingsStoreBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val proxyInteractorDefinition: (Scope, ParametersHolder) -> ProxyInteractor = ::provideProxyInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val proxyInteractorBean = BeanDefinition(qualifier, ProxyInteractor::class, null, proxyInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(proxyInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    // EditorGameLoadInteractor depends on EditorInteractor and ProxyInteractor, both declared in
    // earlier blocks, plus the shared AccountStore.
    val editorGameLoadInteractorDefinition: (Scope, ParametersHolder) -> EditorGameLoadInteractor = ::provideEditorGameLoadInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val editorGameLoadInteractorBean = BeanDefinition(qualifier, EditorGameLoadInteractor::class, null, editorGameLoadInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(editorGameLoadInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    // The VideoPreloader singleton declared here is also what provideVideoFeedPreloadInteractor
    // receives.
    val videoPreloaderDefinition: (Scope, ParametersHolder) -> VideoPreloader = ::provideVideoPreloader
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val videoPreloaderBean = BeanDefinition(qualifier, VideoPreloader::class, null, videoPreloaderDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(videoPreloaderBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val videoPlayerControllerDefinition: (Scope, ParametersHolder) -> VideoPlayerController = ::provideVideoPlayerController
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val videoPlayerControllerBean = BeanDefinition(qualifier, VideoPlayerController::class, null, videoPlayerControllerDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(videoPlayerControllerBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val userMemberInteractorDefinition: (Scope, ParametersHolder) -> UserMemberInteractor = ::provideUserMemberInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val userMemberInteractorBean = BeanDefinition(qualifier, UserMemberInteractor::class, null, userMemberInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(userMemberInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val hostConfigDefinition: (Scope, ParametersHolder) -> HostConfig = ::provideHostConfig
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val hostConfigBean = BeanDefinition(qualifier, HostConfig::class, null, hostConfigDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(hostConfigBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val uploadFileInteractorDefinition: (Scope, ParametersHolder) -> UploadFileInteractor = ::provideUploadFileInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val uploadFileInteractorBean = BeanDefinition(qualifier, UploadFileInteractor::class, null, uploadFileInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(uploadFileInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val reportInteractorDefinition: (Scope, ParametersHolder) -> ReportInteractor = ::provideReportInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val reportInteractorBean = BeanDefinition(qualifier, ReportInteractor::class, null, reportInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(reportInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val ugcInteractorDefinition: (Scope, ParametersHolder) -> UgcInteractor = ::provideUgcInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val ugcInteractorBean = BeanDefinition(qualifier, UgcInteractor::class, null, ugcInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(ugcInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    val publishPostInteractorDefinition: (Scope, ParametersHolder) -> PublishPostInteractor = ::providePublishPostInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val publishPostInteractorBean = BeanDefinition(qualifier, PublishPostInteractor::class, null, publishPostInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(publishPostInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    // ProxyManager and EditorGameLoadInteractor both receive the one ProxyInteractor cached by its
    // factory.
    val proxyManagerDefinition: (Scope, ParametersHolder) -> ProxyManager = ::provideProxyManager
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val proxyManagerBean = BeanDefinition(qualifier, ProxyManager::class, null, proxyManagerDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(proxyManagerBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
    // Last definition. A new singleton can be added after this block by repeating the same steps
    // with its own type and provider.
    val videoFeedPreloadInteractorDefinition: (Scope, ParametersHolder) -> VideoFeedPreloadInteractor = ::provideVideoFeedPreloadInteractor
    qualifier = tracker.getQualifier()
    secondaryTypes = emptyList()
    val videoFeedPreloadInteractorBean = BeanDefinition(qualifier, VideoFeedPreloadInteractor::class, null, videoFeedPreloadInteractorDefinition, kind, secondaryTypes)
    factory = SingleInstanceFactory(videoFeedPreloadInteractorBean)
    module.declare(factory)
    if (module.isRoot) {
        module.addDefinition(factory)
    }

    Registration(module, factory)
}

/**
 * Builds AccountStore through newGameRepository from GparkApi and ServiceProvider, both resolved
 * outside this module. Because the bean is a singleton, this runs at most once for its factory.
 */
fun provideAccountStore(scope: Scope, parameters: ParametersHolder): AccountStore {
    return newGameRepository(
            scope.get(GparkApi::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * scope.androidContext() is a separate path from scope.get(Context::class, ...) used elsewhere.
 * Providers here obtain a context in three ways: getContext, Context, and Application.
 */
fun provideDeviceInfo(scope: Scope, parameters: ParametersHolder): DeviceInfo {
    // ServiceProvider comes first and the context second, the order newGameStore passes through
    // unchanged to DeviceInfo.
    return newGameStore(
            scope.get(ServiceProvider::class, null, null),
            scope.androidContext()
    )
}

/**
 * Takes the Application rather than a plain Context, so an Application definition must exist in
 * the scope. Otherwise scope.get throws Koin's no-definition error.
 */
fun provideNetworkInteractor(scope: Scope, parameters: ParametersHolder): NetworkInteractor {
    return NetworkInteractor(
            scope.get(Application::class, null, null)
    )
}

fun provideLocalStore(scope: Scope, parameters: ParametersHolder): LocalStore {
    // Context comes first and ServiceProvider second, the reverse of provideDeviceInfo. The two
    // types differ, so swapping them would not compile against newConfigLoader.
    return newConfigLoader(
            scope.androidContext(),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Built by the constructor directly, with no new* helper.
 */
fun provideBridgeInteractor(scope: Scope, parameters: ParametersHolder): BridgeInteractor {
    return BridgeInteractor(
            scope.get(ServiceProvider::class, null, null),
            scope.get(BridgeClient::class, null, null)
    )
}

/**
 * androidContext resolves the Context registered with Koin. If none is registered, it fails with
 * Koin's missing-Android-context error rather than the plain no-definition error.
 */
fun provideNetworkClient(scope: Scope, parameters: ParametersHolder): NetworkClient {
    return newRouter(scope.androidContext())
}

/**
 * This is the widest provider here and the root of a chain. It needs AccountStore and
 * NetworkClient from this module, plus Context, Retrofit and GparkApi from outside it.
 * FloatNoticeInteractor in turn depends on FriendInteractor, so building that also builds this.
 */
fun provideFriendInteractor(scope: Scope, parameters: ParametersHolder): FriendInteractor {
    // On a first request, resolution runs in argument order: Context, Retrofit and GparkApi from
    // outside, then AccountStore (running provideAccountStore unless already cached), then
    // NetworkClient through provideNetworkClient.
    return newEventHub(
            scope.get(Context::class, null, null),
            scope.get(Retrofit::class, null, null),
            scope.get(GparkApi::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(NetworkClient::class, null, null)
    )
}

/**
 * GparkApi, Context and ServiceProvider are forwarded in that order by newDownloader.
 */
fun provideQrCodeInteractor(scope: Scope, parameters: ParametersHolder): QrCodeInteractor {
    return newDownloader(
            scope.get(GparkApi::class, null, null),
            scope.get(Context::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Needs GparkApi and ServiceProvider only; newUpdateChecker passes them on in the same order.
 */
fun provideImInteractor(scope: Scope, parameters: ParametersHolder): ImInteractor {
    return newUpdateChecker(
            scope.get(GparkApi::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Worked example with nothing cached: one get of FloatNoticeInteractor first builds AccountStore.
 * FriendInteractor's provider then builds NetworkClient and reuses that AccountStore, then
 * FriendInteractor is built, and finally FloatNoticeInteractor, so one call creates four
 * singletons.
 */
fun provideFloatNoticeInteractor(scope: Scope, parameters: ParametersHolder): FloatNoticeInteractor {
    return newTaskRunner(
            scope.get(AccountStore::class, null, null),
            scope.get(FriendInteractor::class, null, null),
            scope.get(GparkApi::class, null, null)
    )
}

/**
 * Three of the five arguments are singletons declared in this module (AccountStore, SettingsStore,
 * UploadFileInteractor), so MgsInteractor2 shares those instances with every other provider that
 * requests them.
 */
fun provideMgsInteractor2(scope: Scope, parameters: ParametersHolder): MgsInteractor2 {
    return newEditorUseCase(
            scope.get(GparkApi::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(SettingsStore::class, null, null),
            scope.get(UploadFileInteractor::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Takes nothing from the scope. Koin caches whatever newResourceStore returns on the first request
 * for IPCClient.
 */
fun provideIpcClient(scope: Scope, parameters: ParametersHolder): IPCClient {
    return newResourceStore()
}

/**
 * SystemNoticeInteractor gets GparkApi first and the shared AccountStore second.
 */
fun provideSystemNoticeInteractor(scope: Scope, parameters: ParametersHolder): SystemNoticeInteractor {
    return SystemNoticeInteractor(
            scope.get(GparkApi::class, null, null),
            scope.get(AccountStore::class, null, null)
    )
}

/**
 * Application, not Context, is the second argument. newLocalSource keeps the same order: GparkApi,
 * Application, AccountStore, ServiceProvider.
 */
fun provideLocalSource(scope: Scope, parameters: ParametersHolder): LocalSource {
    return newLocalSource(
            scope.get(GparkApi::class, null, null),
            scope.get(Application::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * This EditorInteractor is also requested by provideEditorGameLoadInteractor, which receives the
 * same cached instance.
 */
fun provideEditorInteractor(scope: Scope, parameters: ParametersHolder): EditorInteractor {
    return EditorInteractor(
            scope.get(GparkApi::class, null, null),
            scope.get(ServiceProvider::class, null, null),
            scope.get(AccountStore::class, null, null)
    )
}

/**
 * No dependencies; every get returns the one SdkRequestHelper made on the first request.
 */
fun provideSdkRequestHelper(scope: Scope, parameters: ParametersHolder): SdkRequestHelper {
    return SdkRequestHelper()
}

/**
 * Needs only GparkApi; the SettingsStore it yields is the one MgsInteractor2 receives.
 */
fun provideSettingsStore(scope: Scope, parameters: ParametersHolder): SettingsStore {
    return newSettings(
            scope.get(GparkApi::class, null, null)
    )
}

/**
 * No dependencies; the ProxyInteractor made here is shared by EditorGameLoadInteractor and
 * ProxyManager.
 */
fun provideProxyInteractor(scope: Scope, parameters: ParametersHolder): ProxyInteractor {
    return ProxyInteractor()
}

/**
 * Six arguments in constructor order. With nothing cached, resolving them builds EditorInteractor
 * (and AccountStore inside it), reuses that AccountStore for the third argument, then builds
 * ProxyInteractor.
 */
fun provideEditorGameLoadInteractor(scope: Scope, parameters: ParametersHolder): EditorGameLoadInteractor {
    return EditorGameLoadInteractor(
            scope.get(Application::class, null, null),
            scope.get(EditorInteractor::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(GparkApi::class, null, null),
            scope.get(ProxyInteractor::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Depends only on Context. It is a separate singleton from VideoPlayerController even though both
 * are built from the same Context.
 */
fun provideVideoPreloader(scope: Scope, parameters: ParametersHolder): VideoPreloader {
    return VideoPreloader(
            scope.get(Context::class, null, null)
    )
}

/**
 * Depends only on Context; no other provider here requests VideoPlayerController.
 */
fun provideVideoPlayerController(scope: Scope, parameters: ParametersHolder): VideoPlayerController {
    return VideoPlayerController(
            scope.get(Context::class, null, null)
    )
}

/**
 * GparkApi, AccountStore and ServiceProvider go to the constructor in that order.
 */
fun provideUserMemberInteractor(scope: Scope, parameters: ParametersHolder): UserMemberInteractor {
    return UserMemberInteractor(
            scope.get(GparkApi::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Context comes from scope.get rather than androidContext, so a missing Context shows up here as
 * Koin's generic no-definition error.
 */
fun provideHostConfig(scope: Scope, parameters: ParametersHolder): HostConfig {
    return HostConfig(
            scope.get(Context::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * Built from the Application alone. Whichever of its two consumers is resolved first triggers its
 * creation.
 */
fun provideUploadFileInteractor(scope: Scope, parameters: ParametersHolder): UploadFileInteractor {
    return UploadFileInteractor(
            scope.get(Application::class, null, null)
    )
}

/**
 * Needs only GparkApi.
 */
fun provideReportInteractor(scope: Scope, parameters: ParametersHolder): ReportInteractor {
    return ReportInteractor(
            scope.get(GparkApi::class, null, null)
    )
}

/**
 * GparkApi first, ServiceProvider second.
 */
fun provideUgcInteractor(scope: Scope, parameters: ParametersHolder): UgcInteractor {
    return UgcInteractor(
            scope.get(GparkApi::class, null, null),
            scope.get(ServiceProvider::class, null, null)
    )
}

/**
 * scope.androidContext() supplies the first argument here, while the other three come from scope.get.
 * UploadFileInteractor is shared with MgsInteractor2 through the singleton binding.
 */
fun providePublishPostInteractor(scope: Scope, parameters: ParametersHolder): PublishPostInteractor {
    return PublishPostInteractor(
            scope.androidContext(),
            scope.get(GparkApi::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(UploadFileInteractor::class, null, null)
    )
}

/**
 * ProxyManager receives the cached ProxyInteractor first and the Application second.
 */
fun provideProxyManager(scope: Scope, parameters: ParametersHolder): ProxyManager {
    return ProxyManager(
            scope.get(ProxyInteractor::class, null, null),
            scope.get(Application::class, null, null)
    )
}

/**
 * On a first request this runs provideVideoPreloader. The preloader passed here is then the same
 * object any direct VideoPreloader lookup returns.
 */
fun provideVideoFeedPreloadInteractor(scope: Scope, parameters: ParametersHolder): VideoFeedPreloadInteractor {
    return VideoFeedPreloadInteractor(
            scope.get(Context::class, null, null),
            scope.get(GparkApi::class, null, null),
            scope.get(VideoPreloader::class, null, null)
    )
}

/**
 * Takes no Scope, so it can build an AccountStore from explicit arguments outside Koin; it
 * forwards them unchanged.
 */
fun newGameRepository(api: GparkApi, serviceProvider: ServiceProvider): AccountStore {
    return AccountStore(api, serviceProvider)
}

fun newSettings(api: GparkApi): SettingsStore {
    return SettingsStore(api)
}

/**
 * Parameter order ServiceProvider then Context matches DeviceInfo's constructor exactly.
 */
fun newGameStore(serviceProvider: ServiceProvider, context: Context): DeviceInfo {
    return DeviceInfo(serviceProvider, context)
}

/**
 * Argument order AccountStore, FriendInteractor, GparkApi matches FloatNoticeInteractor's
 * constructor.
 */
fun newTaskRunner(accountStore: AccountStore, friendInteractor: FriendInteractor, api: GparkApi): FloatNoticeInteractor {
    return FloatNoticeInteractor(accountStore, friendInteractor, api)
}

fun newEventHub(
        context: Context,
        initConfig: Retrofit,
        api: GparkApi,
        accountStore: AccountStore,
        networkClient: NetworkClient
): FriendInteractor {
    // The Retrofit parameter named initConfig is passed unchanged as the constructor's second
    // argument.
    return FriendInteractor(context, initConfig, api, accountStore, networkClient)
}

fun newConfigLoader(context: Context, serviceProvider: ServiceProvider): LocalStore {
    return LocalStore(context, serviceProvider)
}

fun newResourceStore(): IPCClient {
    // Calls IPCClient.getInstance every time it is invoked. Under Koin, that happens only on the
    // first request for IPCClient, because the factory caches the result.
    return IPCClient.getInstance()
}

fun newUpdateChecker(api: GparkApi, serviceProvider: ServiceProvider): ImInteractor {
    return ImInteractor(api, serviceProvider)
}

fun newEditorUseCase(
        api: GparkApi,
        accountStore: AccountStore,
        settingsStore: SettingsStore,
        uploadFileInteractor: UploadFileInteractor,
        serviceProvider: ServiceProvider
): MgsInteractor2 {
    // Forwards all five arguments in the order received.
    return MgsInteractor2(api, accountStore, settingsStore, uploadFileInteractor, serviceProvider)
}

fun newLocalSource(
        api: GparkApi,
        application: Application,
        accountStore: AccountStore,
        serviceProvider: ServiceProvider
): LocalSource {
    // Same four arguments, same order, straight into LocalSource.
    return LocalSource(api, application, accountStore, serviceProvider)
}

fun newDownloader(api: GparkApi, context: Context, serviceProvider: ServiceProvider): QrCodeInteractor {
    return QrCodeInteractor(api, context, serviceProvider)
}

/**
 * Single-argument pass-through; provideNetworkClient supplies the context from androidContext.
 */
fun newRouter(context: Context): NetworkClient {
    return NetworkClient(context)
}
