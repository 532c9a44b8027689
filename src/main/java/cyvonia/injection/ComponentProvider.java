/*
 * Maps a numeric binding id to the code that builds that binding's object, so one class serves
 * every provider field of AppComponent. get() switches on the id, fetches its dependencies through
 * AppComponent's static accessors and create helpers, and returns the result, in most cases passed
 * through Checks.checkNotNull. Dependencies are pulled on demand, so resolving one id can in turn
 * resolve several others; for example, id 11 pulls 12, 1, 13, 6 and the token manager (2). An id
 * outside 0 to 29 throws AssertionError.
 */
package cyvonia.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrorix.cyvonia.metrics.models.KitType;
import com.belrorix.cyvonia.security.SecureSharedPreferences;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import data.AIMessageDaoImpl;
import data.AuthRepository;
import data.BaseLifecycle;
import data.CacheFactory;
import data.ChoiceCardClickListener;
import data.ConfigFlow;
import data.ConfigModule;
import data.ConfigRepository;
import data.EventTracker;
import data.FlowCollector;
import data.KitTypeHolder;
import data.MetaAppStoreHolder;
import data.MyPlayedGameDao;
import data.ServerUrls;
import db.DatabaseHolder;
import app.events.BatcherSinkFactory;
import app.events.EventBatcherFactory;
import app.events.EventSink;
import events.EventsClient;
import app.events.SnapSinkFactory;
import app.events.SnapViewEventStorageFactory;
import injection.Provider;
import internal.Checks;
import internal.Memoizer;
import metrics.MetricsApi;
import network.ApiBuilder;
import network.NetworkModule;
import network.RequestConverter;
import network.TokenApi;
import threading.TaskExecutor;
import threading.TaskExecutors;

public final class ComponentProvider implements Provider {

    /**
     * Back-reference used to read the config and other bindings through AppComponent's static
     * accessors.
     */
    public final AppComponent component;
    /**
     * Selects the branch in get(); AppComponent assigns ids 0 to 29.
     */
    public final int providerId;

    public ComponentProvider(AppComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                return Checks.checkNotNull(AppComponent.getConfig(component).getAppContext());

            // config.getClass() only forces a NullPointerException for a null config, as it does
            // in cases 5, 7, 8 and 23; the object built does not use the config.
            case 1:
                AppComponent.getConfig(component).getClass();
                return Checks.checkNotNull(new Gson());

            // This is the token manager binding, reached through AppComponent's DelegateFactory.
            // The event tracker, meta app store and snap sink are handed over as Memoizer.wrap
            // results instead of through get(). The event tracker's chain (9 to 10 to 11 to
            // createAuthInterceptor) leads back to this delegate while this binding is still being
            // built.
            case 2:
                ModuleConfig moduleConfig2 = AppComponent.getConfig(component);
                SecureSharedPreferences secureSharedPreferences = (SecureSharedPreferences) AppComponent.getSecureStorageProvider(component).get();
                AuthRepository authRepository = (AuthRepository) AppComponent.getAuthRepositoryProvider(component).get();
                TaskExecutor taskExecutor = (TaskExecutor) AppComponent.getMainExecutorProvider(component).get();
                OkHttpClient okHttpClient = (OkHttpClient) AppComponent.getOkHttpProvider(component).get();
                return Checks.checkNotNull(moduleConfig2.createAuthProvider(secureSharedPreferences, authRepository, taskExecutor, okHttpClient, Memoizer.wrap(AppComponent.getEventTrackerProvider(component)), (Gson) AppComponent.getGsonProvider(component).get(), Memoizer.wrap(AppComponent.getMetaAppStoreProvider(component)), AppComponent.createDdCipher(component), Memoizer.wrap(AppComponent.getSnapSinkProvider(component)), (DatabaseHolder) AppComponent.getDatabaseHolderProvider(component).get()));

            case 3:
                ModuleConfig moduleConfig = AppComponent.getConfig(component);
                Gson gson2 = (Gson) AppComponent.getGsonProvider(component).get();
                SharedPreferences sharedPreferences = (SharedPreferences) AppComponent.getPreferencesProvider(component).get();
                return moduleConfig.createAuthInfoCache(sharedPreferences, gson2);

            case 4:
                return Checks.checkNotNull(AppComponent.getConfig(component).getSharedPreferences());

            case 5:
                ModuleConfig moduleConfig3 = AppComponent.getConfig(component);
                SharedPreferences sharedPreferences2 = (SharedPreferences) AppComponent.getPreferencesProvider(component).get();
                Gson gsonAccess3 = (Gson) AppComponent.getGsonProvider(component).get();
                moduleConfig3.getClass();
                return Checks.checkNotNull(new AuthRepository(sharedPreferences2, gsonAccess3));

            // Adapts the main-looper Handler from binding 7 into a TaskExecutor through
            // TaskExecutors.fromHandler.
            case 6:
                return TaskExecutors.fromHandler((Handler) AppComponent.getHandlerProvider(component).get());

            case 7:
                AppComponent.getConfig(component).getClass();
                return Checks.checkNotNull(new Handler(Looper.getMainLooper()));

            case 8:
                AppComponent.getConfig(component).getClass();
                return Checks.checkNotNull(new OkHttpClient());

            // Needs the token API (10), which needs 11, whose interceptor resolves the token
            // manager; case 2 avoids resolving this chain directly.
            case 9:
                return new EventTracker((TokenApi) AppComponent.getTokenApiProvider(component).get(), (Gson) AppComponent.getGsonProvider(component).get());

            // A null or empty firebaseUrl throws IllegalStateException. Otherwise a trailing slash
            // is added when it is missing before the TokenApi is created: base/path becomes
            // base/path/, and base/path/ is used unchanged.
            case 10:
                ModuleConfig moduleConfig4 = AppComponent.getConfig(component);
                ApiBuilder apiAdapterFor = (ApiBuilder) AppComponent.getApiBuilderProvider(component).get();
                if (TextUtils.isEmpty(moduleConfig4.firebaseUrl)) {
                    throw new IllegalStateException("Firebase Extension custom token url must be set!");
                } else if (moduleConfig4.firebaseUrl.endsWith("/")) {
                    return Checks.checkNotNull(apiAdapterFor.create(moduleConfig4.firebaseUrl, TokenApi.class));
                } else {
                    return Checks.checkNotNull(apiAdapterFor.create(moduleConfig4.firebaseUrl + "/", TokenApi.class));
                }

            case 11:
                return NetworkModule.provideRetrofit((Cache) AppComponent.getCacheProvider(component).get(), (Gson) AppComponent.getGsonProvider(component).get(), AppComponent.createAuthInterceptor(component), AppComponent.getRequestConverterProvider(component).get());

            case 12:
                return Checks.checkNotNull(AppComponent.getConfig(component).getCache());

            case 13:
                return RequestConverter.create(ClientIds.get(AppComponent.getConfig(component)), Checks.checkNotNull(AppComponent.getConfig(component).getPluginType()));

            // Bindings 14, 15 and 28 each call createCommentRepository, so each receives a
            // separately constructed repository.
            case 14:
                return MetaAppStoreHolder.provide(AppComponent.createCommentRepository(component), AppComponent.createEventBatcher(component));

            case 15:
                return AIMessageDaoImpl.provide((SharedPreferences) AppComponent.getPreferencesProvider(component).get(), AppComponent.createCommentRepository(component), (EventsClient) AppComponent.getEventsClientProvider(component).get(), AppComponent.createJsonCodec(component));

            case 16:
                return ServerUrls.provide((ApiBuilder) AppComponent.getApiBuilderProvider(component).get());

            // Bindings 18, 19 and 27 and createEventBatcher all read this binding; ExecutorHolder
            // creates its executor separately.
            case 17:
                KitType kitType = KitTypeHolder.kitType;
                return Checks.checkNotNull(Executors.newSingleThreadScheduledExecutor());

            case 18:
                return EventBatcherFactory.createLifecycleTracker((Context) AppComponent.getContextProvider(component).get(), (ScheduledExecutorService) AppComponent.getScheduledExecutorProvider(component).get());

            case 19:
                return SnapSinkFactory.createSnapSink((MyPlayedGameDao) AppComponent.getMyPlayedGameDaoProvider(component).get(), (ScheduledExecutorService) AppComponent.getScheduledExecutorProvider(component).get(), AppComponent.getLifecycleTrackerProvider(component).get());

            case 20:
                return ConfigRepository.provide((SharedPreferences) AppComponent.getPreferencesProvider(component).get(), (EventsClient) AppComponent.getEventsClientProvider(component).get(), AppComponent.createJsonCodec(component));

            case 21:
                return Checks.checkNotNull(AppComponent.createSharedPrefsStore(component));

            case 22:
                return SnapViewEventStorageFactory.createSnapViewStorage((SharedPreferences) AppComponent.getPreferencesProvider(component).get(), (EventsClient) AppComponent.getEventsClientProvider(component).get(), AppComponent.createJsonCodec(component), ClientIds.get(AppComponent.getConfig(component)));

            // Resolves the flow collector (24) first, which in turn resolves the config holder,
            // the batcher sink and the token manager delegate.
            case 23:
                ModuleConfig moduleConfig5 = AppComponent.getConfig(component);
                FlowCollector flowCollector = (FlowCollector) AppComponent.getFlowCollectorProvider(component).get();
                moduleConfig5.getClass();
                return Checks.checkNotNull(new AuthProvider(flowCollector));

            // The handler passed here comes from the config's getHandler, not from binding 7, and
            // the ChoiceCardClickListener is created anew on each resolution.
            case 24:
                ModuleConfig moduleConfig6 = AppComponent.getConfig(component);
                com.belrorix.cyvonia.config.u5ef_2 configHolder = (com.belrorix.cyvonia.config.u5ef_2) AppComponent.getConfigHolderProvider(component).get();
                ChoiceCardClickListener choiceCardClickListener = AppComponent.createChoiceCardClickListener(component);
                EventSink eventSink = (EventSink) AppComponent.getBatcherSinkProvider(component).get();
                TokenManager tokenManager = (TokenManager) AppComponent.getTokenManagerDelegate(component).get();
                ModuleConfig moduleConfig7 = AppComponent.getConfig(component);
                return Checks.checkNotNull(moduleConfig6.createFlowCollector(configHolder, choiceCardClickListener, eventSink, tokenManager, Checks.checkNotNull(moduleConfig7.getHandler())));

            // Built from binding 26's object cast to u37f_2 and the preferences from binding 4;
            // bindings 24 and 28 read it.
            case 25:
                return new com.belrorix.cyvonia.config.u5ef_2((com.belrorix.cyvonia.config.u37f_2) AppComponent.getBaseLifecycleProvider(component).get(), (SharedPreferences) AppComponent.getPreferencesProvider(component).get());

            case 26:
                return BaseLifecycle.provide((ApiBuilder) AppComponent.getApiBuilderProvider(component).get());

            case 27:
                return BatcherSinkFactory.createBatcherSink((ConfigFlow) AppComponent.getConfigFlowProvider(component).get(), (ScheduledExecutorService) AppComponent.getScheduledExecutorProvider(component).get(), AppComponent.getLifecycleTrackerProvider(component).get());

            // Combines the config holder (25), the preferences, a new CommentRepository, the
            // metrics API (29) and a new JsonCodec.
            case 28:
                return ConfigModule.provide((com.belrorix.cyvonia.config.u5ef_2) AppComponent.getConfigHolderProvider(component).get(), (SharedPreferences) AppComponent.getPreferencesProvider(component).get(), AppComponent.createCommentRepository(component), (MetricsApi) AppComponent.getMetricsApiProvider(component).get(), AppComponent.createJsonCodec(component));

            case 29:
                return CacheFactory.provide((ApiBuilder) AppComponent.getApiBuilderProvider(component).get());

            // Reached only for an id outside 0 to 29; the AssertionError carries that id.
            default:
                throw new AssertionError(providerId);
        }
    }
}
