/*
 * Holds the app's dependency graph as one ModuleConfig plus thirty fields, one for each binding id
 * 0 to 29, whose factory code lives in the switch of ComponentProvider. The constructor stores the
 * config and then wires every field in initProviders. ComponentProvider reads other bindings back
 * through the static accessors here. The create helpers build a new object on each call rather
 * than keeping it in a field. The token manager forms a cycle with the network bindings, so it is
 * reached through a DelegateFactory whose target is set after the other fields it needs. The
 * ComponentApi overrides pass selected bindings and config values to callers.
 */
package cyvonia.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;
import com.belrorix.cyvonia.metrics.models.KitPluginType;
import com.belrorix.cyvonia.metrics.models.KitType;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

import data.ChoiceCardClickListener;
import data.ChoiceCardClickListenerFactory;
import data.CommentRepository;
import data.DdCipher;
import data.DdCipherFactory;
import data.EventQueue;
import data.JsonCodec;
import data.JsonCodecs;
import data.KitTypeHolder;
import data.SharedPrefsStore;
import app.events.EventBatcher;
import events.EventBatchers;
import app.events.EventSink;
import injection.Provider;
import internal.Checks;
import internal.DelegateFactory;
import internal.Memoizer;
import network.AuthInterceptor;
import network.AuthInterceptorFactory;
import session.SessionConfig;
import session.SessionConfigs;
import threading.TaskExecutor;

public final class AppComponent implements ComponentApi {
    /**
     * Each field is assigned once in initProviders with the provider for one ComponentProvider id,
     * for example contextProvider with id 0 and authProviderProvider with id 23.
     */
    public Provider contextProvider;
    public Provider gsonProvider;
    public Provider preferencesProvider;
    public Provider secureStorageProvider;
    public Provider authRepositoryProvider;
    public Provider mainHandlerProvider;
    public Provider mainExecutorProvider;
    public Provider okHttpProvider;
    public Provider cacheProvider;
    /**
     * Typed as DelegateFactory rather than Provider so that its target, binding id 2, can be
     * attached after the bindings that read it already exist.
     */
    public DelegateFactory tokenManagerDelegate;
    public Provider requestConverterProvider;
    public Provider apiBuilderProvider;
    public Provider tokenApiProvider;
    public Provider eventTrackerProvider;
    public Provider eventsClientProvider;
    public Provider eventQueueProvider;
    public Provider scheduledExecutorProvider;
    public Provider lifecycleTrackerProvider;
    public Provider metaAppStoreProvider;
    public Provider myPlayedGameDaoProvider;
    public Provider snapSinkProvider;
    public Provider databaseHolderProvider;
    public Provider snapViewStorageProvider;
    public Provider baseLifecycleProvider;
    public Provider configHolderProvider;
    public Provider metricsApiProvider;
    public Provider configFlowProvider;
    public Provider batcherSinkProvider;
    public Provider flowCollectorProvider;
    public Provider authProviderProvider;
    /**
     * Field initializers run before the constructor body, so self already refers to this instance
     * when initProviders passes it to each ComponentProvider.
     */
    public final AppComponent self = this;
    /**
     * Every config-derived binding reads this field when it is resolved, not when it is wired.
     */
    public final ModuleConfig config;

    /**
     * The int argument is discarded, and construction is the same as with the one-argument
     * constructor.
     */
    public AppComponent(ModuleConfig config, int ignored) {
        this(config);
    }

    /**
     * These static accessors let ComponentProvider read the provider fields while it resolves a
     * binding; each returns the field's current value.
     */
    public static Provider getBaseLifecycleProvider(AppComponent component) {
        return component.baseLifecycleProvider;
    }

    public static Provider getConfigFlowProvider(AppComponent component) {
        return component.configFlowProvider;
    }

    public static Provider getMetricsApiProvider(AppComponent component) {
        return component.metricsApiProvider;
    }

    public static Provider getAuthRepositoryProvider(AppComponent component) {
        return component.authRepositoryProvider;
    }

    public static Provider getMainExecutorProvider(AppComponent component) {
        return component.mainExecutorProvider;
    }

    public static Provider getOkHttpProvider(AppComponent component) {
        return component.okHttpProvider;
    }

    public static Provider getEventTrackerProvider(AppComponent component) {
        return component.eventTrackerProvider;
    }

    public static Provider getGsonProvider(AppComponent component) {
        return component.gsonProvider;
    }

    public static Provider getMetaAppStoreProvider(AppComponent component) {
        return component.metaAppStoreProvider;
    }

    /**
     * Built again on each call from a freshly computed SessionConfig and the ClientIds value, and
     * passed straight into binding 2 rather than kept in a field.
     */
    public static DdCipher createDdCipher(AppComponent component) {
        return DdCipherFactory.create(component.getSessionConfig(), ClientIds.get(component.config));
    }

    public static Provider getSnapSinkProvider(AppComponent component) {
        return component.snapSinkProvider;
    }

    public static Provider getDatabaseHolderProvider(AppComponent component) {
        return component.databaseHolderProvider;
    }

    public static Provider getPreferencesProvider(AppComponent component) {
        return component.preferencesProvider;
    }

    public static Provider getHandlerProvider(AppComponent component) {
        return component.mainHandlerProvider;
    }

    public static Provider getTokenApiProvider(AppComponent component) {
        return component.tokenApiProvider;
    }

    public static Provider getApiBuilderProvider(AppComponent component) {
        return component.apiBuilderProvider;
    }

    public static Provider getCacheProvider(AppComponent component) {
        return component.cacheProvider;
    }

    /**
     * Resolves the token manager through the delegate at call time. The delegate's target must
     * therefore be attached before binding 11, the caller here, is first resolved. A new
     * interceptor is made each time.
     */
    public static AuthInterceptor createAuthInterceptor(AppComponent component) {
        return AuthInterceptorFactory.create((TokenManager) component.tokenManagerDelegate.get(), (TaskExecutor) component.mainExecutorProvider.get(), ClientIds.get(component.config),
                Checks.checkNotNull(component.config.getPluginType()), (Gson) component.gsonProvider.get());
    }

    public static Provider getRequestConverterProvider(AppComponent component) {
        return component.requestConverterProvider;
    }

    public static ModuleConfig getConfig(AppComponent component) {
        return component.config;
    }

    /**
     * Each call returns a new CommentRepository with init() already run. Bindings 14, 15 and 28
     * each get their own instance, all reading the preferences from binding 4.
     */
    public static CommentRepository createCommentRepository(AppComponent component) {
        SharedPreferences sharedPreferences = (SharedPreferences) component.preferencesProvider.get();
        KitType kitType = KitTypeHolder.kitType;
        CommentRepository commentRepository = new CommentRepository(sharedPreferences);
        commentRepository.init();
        return Checks.checkNotNull(commentRepository);
    }

    /**
     * Combines the event queue (15), the scheduled executor (17) and the lifecycle tracker (18),
     * so resolving binding 14, which calls this, also resolves those three.
     */
    public static EventBatcher createEventBatcher(AppComponent component) {
        return EventBatchers.create((EventQueue) component.eventQueueProvider.get(), (ScheduledExecutorService) component.scheduledExecutorProvider.get(), component.lifecycleTrackerProvider.get());
    }

    public static Provider getEventsClientProvider(AppComponent component) {
        return component.eventsClientProvider;
    }

    /**
     * Makes a new codec around the Gson from binding 1 on every call; bindings 15, 20, 22 and 28
     * each call it.
     */
    public static JsonCodec createJsonCodec(AppComponent component) {
        return JsonCodecs.create((Gson) component.gsonProvider.get());
    }

    public static Provider getContextProvider(AppComponent component) {
        return component.contextProvider;
    }

    public static Provider getScheduledExecutorProvider(AppComponent component) {
        return component.scheduledExecutorProvider;
    }

    public static Provider getMyPlayedGameDaoProvider(AppComponent component) {
        return component.myPlayedGameDaoProvider;
    }

    public static Provider getLifecycleTrackerProvider(AppComponent component) {
        return component.lifecycleTrackerProvider;
    }

    public static SharedPrefsStore createSharedPrefsStore(AppComponent component) {
        return new SharedPrefsStore((SharedPreferences) component.preferencesProvider.get());
    }

    public static Provider getFlowCollectorProvider(AppComponent component) {
        return component.flowCollectorProvider;
    }

    public static Provider getSecureStorageProvider(AppComponent component) {
        return component.secureStorageProvider;
    }

    public static Provider getConfigHolderProvider(AppComponent component) {
        return component.configHolderProvider;
    }

    /**
     * config.getClass() throws NullPointerException if config is null, before the listener is
     * built; a fresh Random is created on every call.
     */
    public static ChoiceCardClickListener createChoiceCardClickListener(AppComponent component) {
        SharedPreferences sharedPreferences = (SharedPreferences) component.preferencesProvider.get();
        component.config.getClass();
        return ChoiceCardClickListenerFactory.create(sharedPreferences, Checks.checkNotNull(new Random()));
    }

    public static Provider getBatcherSinkProvider(AppComponent component) {
        return component.batcherSinkProvider;
    }

    public static DelegateFactory getTokenManagerDelegate(AppComponent component) {
        return component.tokenManagerDelegate;
    }

    /**
     * Recomputed on each call from the client id, the plugin type and the debug flag instead of
     * being cached in a provider; createDdCipher calls it.
     */
    @Override
    public final SessionConfig getSessionConfig() {
        return SessionConfigs.create(ClientIds.get(this.config), Checks.checkNotNull(this.config.getPluginType()), this.config.isDebug());
    }

    @Override
    public final KitPluginType getPluginType() {
        return Checks.checkNotNull(this.config.getPluginType());
    }

    /**
     * Returns the object bound under id 14 (MetaAppStoreHolder.provide), cast to EventSink.
     */
    @Override
    public final EventSink getAuthApi() {
        return (EventSink) this.metaAppStoreProvider.get();
    }

    @Override
    public final String getAppId() {
        return ClientIds.get(this.config);
    }

    @Override
    public final Context getAppContext() {
        return (Context) this.contextProvider.get();
    }

    @Override
    public final String getBaseUrl() {
        return Checks.checkNotNull(this.config.getBaseUrlValue());
    }

    /**
     * Returns the object bound under id 19 (SnapSinkFactory.createSnapSink), cast to EventSink.
     */
    @Override
    public final EventSink getMetricsApi() {
        return (EventSink) this.snapSinkProvider.get();
    }

    /**
     * Binding 23 resolves the flow collector (24), and through it the token manager delegate.
     */
    @Override
    public final AuthProvider getAuthProvider() {
        return (AuthProvider) this.authProviderProvider.get();
    }

    @Override
    public final boolean isDebug() {
        return this.config.isDebug();
    }

    /**
     * The order here is not a dependency order: constructing a ComponentProvider runs none of its
     * factory code, because dependencies are fetched only inside get(). Each id from 0 to 29
     * appears exactly once.
     */
    public final void initProviders() {
        this.contextProvider = Memoizer.memoize(new ComponentProvider(this.self, 0));
        this.gsonProvider = Memoizer.memoize(new ComponentProvider(this.self, 1));
        this.preferencesProvider = Memoizer.memoize(new ComponentProvider(this.self, 4));
        this.secureStorageProvider = Memoizer.memoize(new ComponentProvider(this.self, 3));
        this.authRepositoryProvider = Memoizer.memoize(new ComponentProvider(this.self, 5));
        this.mainHandlerProvider = Memoizer.memoize(new ComponentProvider(this.self, 7));
        this.mainExecutorProvider = Memoizer.memoize(new ComponentProvider(this.self, 6));
        this.okHttpProvider = Memoizer.memoize(new ComponentProvider(this.self, 8));
        this.cacheProvider = Memoizer.memoize(new ComponentProvider(this.self, 12));
        // Created empty before the bindings that read it, which are 11 (through
        // createAuthInterceptor) and 24. Its target is attached only after every field that
        // binding 2 reads directly has been assigned.
        this.tokenManagerDelegate = new DelegateFactory<>();
        this.requestConverterProvider = Memoizer.memoize(new ComponentProvider(this.self, 13));
        this.apiBuilderProvider = Memoizer.memoize(new ComponentProvider(this.self, 11));
        this.tokenApiProvider = Memoizer.memoize(new ComponentProvider(this.self, 10));
        this.eventTrackerProvider = Memoizer.memoize(new ComponentProvider(this.self, 9));
        this.eventsClientProvider = Memoizer.memoize(new ComponentProvider(this.self, 16));
        this.eventQueueProvider = Memoizer.memoize(new ComponentProvider(this.self, 15));
        this.scheduledExecutorProvider = Memoizer.memoize(new ComponentProvider(this.self, 17));
        this.lifecycleTrackerProvider = Memoizer.memoize(new ComponentProvider(this.self, 18));
        this.metaAppStoreProvider = Memoizer.memoize(new ComponentProvider(this.self, 14));
        this.myPlayedGameDaoProvider = Memoizer.memoize(new ComponentProvider(this.self, 20));
        this.snapSinkProvider = Memoizer.memoize(new ComponentProvider(this.self, 19));
        this.databaseHolderProvider = Memoizer.memoize(new ComponentProvider(this.self, 21));
        // The token manager and the network providers depend on each other, so it is bound through a delegate
        DelegateFactory.setDelegate(this.tokenManagerDelegate, Memoizer.memoize(new ComponentProvider(this.self, 2)));
        this.snapViewStorageProvider = Memoizer.memoize(new ComponentProvider(this.self, 22));
        this.baseLifecycleProvider = Memoizer.memoize(new ComponentProvider(this.self, 26));
        this.configHolderProvider = Memoizer.memoize(new ComponentProvider(this.self, 25));
        this.metricsApiProvider = Memoizer.memoize(new ComponentProvider(this.self, 29));
        this.configFlowProvider = Memoizer.memoize(new ComponentProvider(this.self, 28));
        this.batcherSinkProvider = Memoizer.memoize(new ComponentProvider(this.self, 27));
        this.flowCollectorProvider = Memoizer.memoize(new ComponentProvider(this.self, 24));
        this.authProviderProvider = Memoizer.memoize(new ComponentProvider(this.self, 23));
    }

    /**
     * Not part of ComponentApi; returns binding 7, a Handler on the main looper.
     */
    public final Handler getMainHandler() {
        return (Handler) this.mainHandlerProvider.get();
    }

    /**
     * The config is stored before wiring, but wiring itself reads only self; the config is used
     * later, when bindings are resolved.
     */
    public AppComponent(ModuleConfig config) {
        this.config = config;
        initProviders();
    }
}
