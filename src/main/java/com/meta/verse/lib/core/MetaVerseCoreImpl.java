/*
 * Serves as the single process-wide core object that hosts call to set up and drive the engine.
 * The callback setters pass host handlers straight to static registries, and initialize prepares
 * process, storage, engine, bridge and download modules in a fixed order before starting the
 * engine load. Each load result, from the first load or a later remote update, goes through
 * handleLoadResult, which reports it and on success records the loaded version, binds the engine
 * and flags the core available. The available flag and the two loaded-version references are the
 * state shared between those results and readers such as engineVersion.
 */
package com.meta.verse.lib.core;

import android.content.Context;
import android.os.Build;

import com.meta.verse.bridge.MetaVerseBridgeImpl;
import com.meta.verse.lib.AbTestHelper;
import com.meta.verse.lib.Callbacks;
import com.meta.verse.lib.IMetaVerseCore;
import com.meta.verse.lib.PatchHelper;
import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.MetaVerseVersionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.context.ContextHolder;

import app.engine.EngineModuleType;
import app.engine.EngineModuleInfo;

import app.loader.ApiResponse;
import app.loader.LoadedEngineInfo;
import app.download2.LoadResult;

import app.core2.LaunchMode;
import app.core2.LogUtils;
import app.core2.ProcessUtils;
import app.core2.StorageUtils;
import app.core2.TimeCostLogger;
import app.core2.ValidationUtils;
import app.core2.ThrowableUtils;

import app.download2.DownloadManager;

import app.storage4.MmkvInitializer;

import analytics2.EventReporter;
import analytics2.MwCoreEvents;

import bridge.ue.MessageRouter;

import meta.bridge.MetaVerseBridge;
import meta.bridge.MetaVerseCallbacks;

import game.launch.CommandLineConfig;
import game.launch.NativeLibExtractor;

import obb.ObbStorage;

import app.api.ActivityLifeRegistry;
import app.api.MetaApi;

import engine.EngineInfo;

import app.optional.AnalyticsTracker;

import messaging.MessageSender;

import app.flow.FlowCollector;

import app.download2.LoaderLauncher;
import engine.SourceType;
import request.VersionRequest;
import util.ThreadUtils;

public class MetaVerseCoreImpl implements IMetaVerseCore {

    public static IMetaVerseCore getInstance() {
        return instance;
    }

    /**
     * Created during class initialization, so the instance fields below, including the MetaApi and
     * the loader, are built the first time this class is touched; getInstance just returns it.
     */
    public static final IMetaVerseCore instance = new MetaVerseCoreImpl();

    public final ApiResponse loader = new FlowCollector();
    public final MetaApi engine = MetaApi.create();
    public final AnalyticsTracker optionalRegistry = new AnalyticsTracker();
    public final MetaVerseVersionManager versionManager = new MetaVerseVersionManager();

    /**
     * Becomes true only after a successful load in handleLoadResult and is not reset by a later
     * failed update.
     */
    public final AtomicBoolean available = new AtomicBoolean(false);
    /**
     * Starts as an empty string and is set only on a successful load, so engineVersion returns an
     * empty string until then.
     */
    public final AtomicReference<String> loadedVersion = new AtomicReference<>("");
    /**
     * Null until the first successful load; updateEngine substitutes MetaVerseVersion.EMPTY for
     * null when asking the server.
     */
    public final AtomicReference<MetaVerseVersion> loadedMetaVerse = new AtomicReference<>(null);

    private MetaVerseCoreImpl() {
    }

    @Override
    public void analytics(Callbacks.OnAnalyticsInvoker value) {
        EventReporter.setAnalyticsInvoker(value);
    }

    @Override
    public void crash(Callbacks.OnCrashInvoker value) {
        EventReporter.setCrashInvoker(value);
    }

    @Override
    public void onInBridge(Callbacks.OnInBridgeCall value) {
        MetaVerseBridge.setInBridgeCall(value);
    }

    @Override
    public void onOutBridge(Callbacks.OnOutBridgeCall value) {
        MetaVerseBridge.setOutBridgeCall(value);
    }

    @Override
    public void patch(Callbacks.OnPatchInvoker value) {
        PatchHelper.setPatchInvoker(value);
    }

    @Override
    public void abTest(Callbacks.OnAbTestInvoker value) {
        AbTestHelper.setAbTestInvoker(value);
    }

    @Override
    public String version() {
        // The same string is reported as core_version in the init event, so the two must be
        // changed together.
        return "2024_09_11.24-09-11.09-42.0_0_0";
    }

    @Override
    public String engineVersion() {
        // Outside the host process and once an engine is available, the raw version is run through
        // MessageSender.formatVersion; an empty formatted result falls back to the raw stored
        // string.
        if (available() && !ProcessUtils.isProcess(LaunchMode.HOST)) {
            String engineVersion = MessageSender.formatVersion(loadedVersion.get());

            if (!ValidationUtils.isEmpty(engineVersion)) {
                return engineVersion;
            }
        }

        return loadedVersion.get();
    }

    @Override
    public void optional(String key, Callbacks.OnInvokeCallBack invokeCallBack) {
        optionalRegistry.register(key, invokeCallBack);
    }

    @Override
    public Map<String, String> engineAttributes(String moduleName) {
        EngineModuleInfo engineInfo;
        // Both branches feed the same check below, so an empty-type module or a null lookup result
        // yields a fresh empty HashMap rather than null.
        EngineModuleType result = EngineModuleType.fromString(moduleName);
        if (result == EngineModuleType.TYPE_EMPTY) {
            engineInfo = LoadedEngineInfo.emptyResult();
        } else {
            engineInfo = LoadedEngineInfo.fromResult(result);
        }

        if (engineInfo != null && engineInfo.getType() != EngineModuleType.TYPE_EMPTY) {
            return engineInfo.getAttributes();
        }
        return new HashMap<>();
    }

    @Override
    public void registerGameActivity(Callbacks.OnActivityLifeCallback gameActivityLifeCallback) {
        ActivityLifeRegistry.register(gameActivityLifeCallback);
    }

    @Override
    public void addCallback(Callbacks.OnMetaVerseCallback onMetaVerseCallback) {
        MetaVerseCallbacks.addCallback(onMetaVerseCallback);
    }

    @Override
    public void removeCallback(Callbacks.OnMetaVerseCallback onMetaVerseCallback) {
        MetaVerseCallbacks.removeCallback(onMetaVerseCallback);
    }

    @Override
    public boolean available() {
        return this.available.get();
    }

    @Override
    public void initialize(Context context, Map<String, Object> livingConfig) {
        // Captured before any setup, so the loader end event, which gets this start through
        // loadEngine and handleLoadResult, covers the whole initialization as well as the load.
        long start = System.currentTimeMillis();

        // One holder wraps the context and host config and is handed to every module below, and
        // later to the load and update callbacks.
        ContextHolder holder = ContextHolder.of(context, livingConfig);
        optionalRegistry.initialize(holder);

        //初始化当前进程
        ProcessUtils.initCurrentProcess(context);
        LogUtils.info("MetaVerseCore Initialize!");

        //初始化存储
        MmkvInitializer.initialize(holder);

        // A local long of free storage that shadows the available field; it feeds only the
        // sd_free_space entry of the init event.
        long available = StorageUtils.getAvailableStorage();
        MwCoreEvents.metaVerseInit.put("core_version", "2024_09_11.24-09-11.09-42.0_0_0")
            .put("sd_free_space", available).put("sdk_int", Build.VERSION.SDK_INT)
            .put("process", ProcessUtils.getCurrentProcess().name()).report();

        // 初始化引擎
        engine.init(holder);
        // Runs after engine.init and is given that same engine object.
        ObbStorage.initialize(context, engine);
        MetaVerseBridgeImpl.getInstance().initialize(holder);
        NativeLibExtractor.loadPlugin(holder);
        CommandLineConfig.writeCommandLine(holder);

        //上报开始加载数据
        MwCoreEvents.metaVerseLoaderStart.put("debug", holder.isDebug())
            .put("sdk_int", Build.VERSION.SDK_INT)
            .put("process", ProcessUtils.getCurrentProcess().name()).report();

        //初始化下载模块
        DownloadManager.initialize(holder);

        //加载引擎模块
        loadEngine(loader, holder, start);
    }

    /**
     * The completion callback records the result first and only then starts the update check, so
     * the update request sees the version just loaded, or EMPTY when nothing has loaded.
     */
    public final void loadEngine(ApiResponse loader, ContextHolder holder, long start) {
        TimeCostLogger.start("引擎加载", holder.getProcessName());

        loader.load(holder, loadResult -> {
            handleLoadResult(start, holder, loadResult);
            updateEngine(holder, start);
        });
    }

    /**
     * When the host allows downloads, asks the version server for a newer engine than the one
     * loaded; one is downloaded (patch or full), loaded in its place and kept as the version used.
     */
    public final void updateEngine(ContextHolder holder, long start) {
        // A missing allowDownload entry counts as false, so hosts must opt in to remote updates.
        if (!holder.getConfig("allowDownload", Boolean.FALSE)) {
            return;
        }
        // The version request and any download run off the calling thread, so the load callback
        // returns without waiting on the network.
        ThreadUtils.runAsync(() -> {
            VersionRequest request = new VersionRequest(holder);
            MetaVerseVersion local = loadedMetaVerse.get();
            MetaVerseVersion server = versionManager.update(request, local != null ? local : MetaVerseVersion.EMPTY);
            // Nothing is loaded when the server answer fails available, as the shared EMPTY does
            // with its tag 0 and empty plugin list.
            if (server.available()) {
                LoaderLauncher.loadUpdate(holder, SourceType.FROM_REMOTE, server, result -> {
                    if (result.isSuccess()) {
                        // The new version is saved only after it loaded; a failed update load is
                        // still passed to handleLoadResult for reporting.
                        versionManager.saveUpdate(request, server);
                    }
                    handleLoadResult(start, holder, result);
                });
            }
        });
    }

    public final void handleLoadResult(long startLoader, ContextHolder ctx,
        LoadResult loadResult) {
        // The end event is reported for every result, success or failure, with timings measured
        // from startLoader.
        Map<String, Object> map = loadResult.getMap(startLoader);
        MwCoreEvents.metaVerseLoaderEnd.putAll(map).report();
        if (loadResult.isSuccess()) {
            EngineInfo engineInfo = loadResult.getEngineInfo();
            // The version string and the full version object are set together from the same
            // version info, before binding.
            loadedVersion.set(engineInfo.getVersionInfo().getVersion());
            loadedMetaVerse.set(engineInfo.getVersionInfo());
            //引擎加载成功之后，触发相关绑定
            engine.bind(engineInfo, ctx.getContext());
            MessageRouter.register(ctx);
            // Set after binding and router registration and before the event, so available()
            // already reports true when INOUT_AVAILABLE is emitted.
            available.set(true);
            //加载完成后，通知引擎可用
            MetaVerseBridge.emit("INOUT_AVAILABLE", Boolean.TRUE, "");
        } else if (!available()) {
            // A failed update leaves an engine that is already available in use. On failure
            // loadedVersion and loadedMetaVerse are not cleared and keep any earlier value.
            available.set(false);
            //加载失败后，带上错误信息通知
            MetaVerseBridge.emit("INOUT_AVAILABLE", Boolean.FALSE, ThrowableUtils.buildMessage(loadResult.getError()));
        }
    }
}
