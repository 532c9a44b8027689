/*
 * Runs a game engine's service calls on one dedicated event thread and keeps an AndroidX lifecycle
 * in step with the engine's state. Most public calls go through runOnEventThreadCompat. That
 * method either posts the work and returns at once, or posts it and blocks the caller until it has
 * run. Every posted action first makes sure the engine is initialized. It then runs inside the
 * ExecMonitor with a timeout; a timeout reports to eventCallback and ends the process. Lifecycle
 * events are always raised on the main thread, and each one is forwarded to lifecycleCallback. The
 * current render surface is only read and replaced by actions running on the event thread.
 */
package com.meta.verse.bridge.isolate.server;

import android.app.ActivityManager;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.LogPrinter;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.evrivel.ue4.EventDispatcher;
import com.evrivel.ue4.UECore;
import com.evrivel.ue4.UENativeFuncs;
import com.meta.verse.bridge.MetaVerseBridgeImpl;
import com.meta.verse.lib.Callbacks;
import com.meta.verse.lib.MetaVerseCore;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import helper.Invoker;
import helper.ServiceSensorHelper;
import com.meta.verse.bridge.isolate.server.HostSoftKeyboardHelper;

import app.core2.LogUtils;
import app.core2.ProcessUtils;

import app.storage4.GameStorageRegistry;

import monitor.Continuation;
import monitor.ExecAction;
import monitor.ExecMonitor;

import bridge.BridgeDispatcher;

import callback.NativeCallbacks;

import sync.ResultHolder;

public class UEServiceImpl implements IUEService, LifecycleOwner {

    /**
     * Doubles as the lock in ensureEngineStarted, so engine initialization runs at most once at a
     * time. It only becomes true after a successful init.
     */
    public final AtomicBoolean engineStarted = new AtomicBoolean(false);
    public final UEService service;
    public final Invoker invoker = new Invoker();
    public final Context context;
    public final LifecycleRegistry lifecycleRegistry;
    public final HandlerThread eventThread;
    public final Handler eventHandler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance is shared as the monitor's callback and as the callback of every Continuation,
     * so start, complete and timeout reports all reach it.
     */
    public final MethodExecCallback methodExecCallback;
    public final ExecMonitor methodExecMonitor;

    /**
     * Snapshot of the surface the engine currently draws to, or null. Event-thread actions replace
     * it in setRenderSurface and clear it in releaseRenderSurface.
     */
    public RenderSurface renderSurface;
    public EventCallback eventCallback;
    public LifecycleCallback lifecycleCallback;
    public EventDispatcher eventDispatcher;
    public Callbacks.OnHostInteractionCall hostInteractionCall;
    /**
     * Volatile because runOnEventThreadCompat reads it on whatever thread the call arrives on, to
     * choose between posting and blocking.
     */
    public volatile boolean enqueueEventEnabled;
    public Callbacks.OnBridgeAction bridgeAction;
    /**
     * Only the value set through setMonitorEnabled reaches the monitor. The constructor reads this
     * field before any setter can run, so it passes false.
     */
    public boolean monitorEnabled;
    public IEngineReadyCallback engineReadyCallback;
    /**
     * Per-action timeout in milliseconds, handed to the monitor on every execution. setTimeoutMs
     * turns negatives back into 3000.
     */
    public long timeoutMs = 3_000;

    public UEServiceImpl(UEService service) {
        this.service = service;
        // Prefers the application context. It falls back to the service itself when that is null.
        this.context = service.getApplicationContext() != null ? service.getApplicationContext() : service;
        this.eventThread = new HandlerThread("GameEventLoopThread");
        eventThread.start();
        eventHandler = new Handler(eventThread.getLooper());
        methodExecCallback = new MethodExecCallback();
        // The monitor starts with monitorEnabled still at its default of false; setMonitorEnabled
        // changes it later.
        methodExecMonitor = new ExecMonitor(monitorEnabled, "UEServiceImplMethodExecMonitor", methodExecCallback);
        methodExecMonitor.setName("UEServiceImpl");
        lifecycleRegistry = new LifecycleRegistry(this);
        // Two observers are registered: one logs each event, the other forwards it to
        // lifecycleCallback. Both see every event the registry dispatches.
        lifecycleRegistry.addObserver((LifecycleEventObserver) UEServiceImpl::logLifecycleEvent);
        lifecycleRegistry.addObserver((LifecycleEventObserver) this::dispatchLifecycleToEngine);
    }

    /**
     * Adapts a Runnable to an ExecAction whose result is always null.
     */
    public static Object runSilently(Runnable r) {
        r.run();
        return null;
    }

    /**
     * The result is stored before the condition opens, so the waiter in runOnMainThreadSync reads
     * a value that is already set.
     */
    public static void fetchResultAndOpen(ResultHolder holder, ExecAction action, ConditionVariable cv) {
        holder.set(action.execute());
        cv.open();
    }

    public static Void runVoid(Runnable r) {
        r.run();
        return null;
    }

    public static void invokeUECall(String data) {
        NativeCallbacks.callUE(data);
    }

    public static void invokeUEString(String data) {
        BridgeDispatcher.dispatchJson(data);
    }

    private static void logLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        LogUtils.info(String.format("UEServiceImpl Received lifecycle changed event:%s", event));
    }

    /**
     * Runs on the event thread and passes the command and both surfaces straight to the native
     * callback.
     */
    public static void dispatchAppCommand(int cmd, Surface surface, Surface pendingSurface) {
        LogUtils.info(String.format("onAppCommandCB cmd:%s surface:%s pendingSurface:%s", cmd, surface, pendingSurface));
        UENativeFuncs.OnAppCommandCB(cmd, surface, pendingSurface);
    }

    /**
     * This is the native entry behind resumeMainInit. It is distinct from
     * UENativeFuncs.onResumeMainInit, which setRenderSurface calls after attaching a surface.
     */
    public static void runNativeResumeMainInit() {
        LogUtils.info("nativeResumeMainInit");
        UENativeFuncs.nativeResumeMainInit();
    }

    public static void applyWindowInfo(boolean online, int dpi) {
        UENativeFuncs.onSetWindowInfo(online, dpi);
    }

    public static void startGameInternal(String gameId, String gamePkg) {
        LogUtils.info(String.format("UEServiceImpl startGame gameId:%s params:%s", gameId, gamePkg));
        MetaVerseBridgeImpl.getInstance().startGame(gameId, gamePkg);
    }

    @Override
    public String callUE(String in) {
        // The call is traced, and its result is never returned; the caller always gets an empty
        // string, whether the work was posted or run blocking.
        runOnEventThreadCompat("callUE", new Object[]{in}, true, () -> invokeUECall(in));
        return "";
    }

    @Override
    public String currentGameId() {
        // The game id is looked up per current process, so each process sees only its own stored
        // value.
        return GameStorageRegistry.gameId.getStorage(ProcessUtils.getCurrentProcess());
    }

    @Override
    public String currentGamePkg() {
        return GameStorageRegistry.gamePkg.getStorage(ProcessUtils.getCurrentProcess());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are not traced, so eventCallback hears nothing of them. The method reports
        // true before the event is handled.
        runOnEventThreadCompat("dispatchTouchEvent", new Object[]{event}, false, () -> dispatchTouchToEngine(event));
        return true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        try {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        } catch (Exception ignored) {
        }
        try {
            if (eventThread != null && eventThread.isAlive()) {
                eventThread.quit();
            }
        } catch (Exception ignored) {
        }
        try {
            if (methodExecMonitor != null) methodExecMonitor.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public String invoke(String data) {
        runOnEventThreadCompat("invoke", new Object[]{data}, true, () -> invokeUEString(data));
        return "";
    }

    @Override
    public void kill(int status) {
        LogUtils.warn("UEServiceImpl Kill render process,code:" + status);
        Process.killProcess(Process.myPid());
        System.exit(status);
    }

    @Override
    public void onUECall(Callbacks.OnHostInteractionCall call) {
        this.hostInteractionCall = call;
    }

    @Override
    public void resume() {
        // Runs resumeEngine on the event thread. That method resumes native code first and then
        // raises ON_RESUME on the main thread.
        runOnEventThreadCompat("resume", new Object[0], true, this::resumeEngine);
    }

    @Override
    public void startGame(String gameId, String gameParams) {
        runOnEventThreadCompat("startGame", new Object[]{gameId, gameParams}, true, () -> startGameInternal(gameId, gameParams));
    }

    @Override
    public boolean isEngineReady() {
        return UECore.getInstance().isEngineReady();
    }

    @Override
    public void suspend() {
        runOnEventThreadCompat("suspend", new Object[0], true, this::suspendEngine);
    }

    @Override
    public boolean isServiceReady() {
        return service.isEngineReady();
    }

    @Override
    public boolean isMetaVerseAvailable() {
        return MetaVerseCore.get().available();
    }

    @Override
    public void setEnqueueEventEnabled(boolean enabled) {
        // Takes effect on the next runOnEventThreadCompat call. Work already posted or blocking is
        // not affected.
        enqueueEventEnabled = enabled;
    }

    @Override
    public void setMonitorEnabled(boolean enabled) {
        monitorEnabled = enabled;
        if (methodExecMonitor != null) {
            methodExecMonitor.setEnabled(enabled);
        }
    }

    @Override
    public void setEventCallback(EventCallback callback) {
        this.eventCallback = callback;
    }

    @Override
    public void setLifecycleCallback(LifecycleCallback callback) throws Exception {
        this.lifecycleCallback = callback;
    }

    @Override
    public void setRenderConfig(boolean online, int pixelDensityDpi) {
        LogUtils.info("onSetWindowInfo UEServiceImpl setRenderConfig:" + online);
        runOnEventThreadCompat("setRenderConfig", new Object[]{online, pixelDensityDpi}, true, () -> applyWindowInfo(online, pixelDensityDpi));
    }

    @Override
    public int getPid() {
        return Process.myPid();
    }

    @Override
    public void setTimeoutMs(long timeoutMs) {
        // Negative values fall back to 3000; zero and positives are kept. For example, -5 gives
        // 3000 and 0 stays 0.
        this.timeoutMs = timeoutMs < 0 ? 3_000 : timeoutMs;
    }

    @Override
    public void setRenderSize(int surfaceId, Surface surface, int width, int height) {
        // The Surface passed here is only recorded in the traced arguments. setRenderSizeInternal
        // works on the stored surface, matched by id.
        runOnEventThreadCompat("setRenderSize", new Object[]{surfaceId, surface, width, height}, true,
                () -> setRenderSizeInternal(width, height, surfaceId));
    }

    @Override
    public void setRender(int surfaceId, Surface surface, int width, int height) {
        runOnEventThreadCompat("setRender", new Object[]{surfaceId, surface, width, height}, true,
                () -> setRenderSurface(surfaceId, width, height, surface));
    }

    @Override
    public void setEngineReadyCallback(IEngineReadyCallback engineReadyCallback) {
        this.engineReadyCallback = engineReadyCallback;
    }

    @Override
    public void resumeMainInit() {
        // The traced name differs from the method name, so monitor logs and eventCallback see
        // "nativeResumeMainInit".
        runOnEventThreadCompat("nativeResumeMainInit", new Object[0], true, UEServiceImpl::runNativeResumeMainInit);
    }

    @Override
    public void releaseRender(int surfaceId, Surface surface) {
        runOnEventThreadCompat("releaseRender", new Object[]{surfaceId, surface}, true, () -> releaseRenderSurface(surfaceId, surface));
    }

    @Override
    public void onAppCommand(int cmd, Surface surface, Surface pendingSurface) {
        runOnEventThreadCompat("onAppCommandCB", new Object[]{cmd, surface, pendingSurface}, true,
                () -> dispatchAppCommand(cmd, surface, pendingSurface));
    }

    @Override
    public void setBridgeAction(Callbacks.OnBridgeAction action) {
        this.bridgeAction = action;
        // Also hands a keyboard helper wrapping the same action to UECore, so the engine's soft
        // keyboard requests go through this action.
        UECore.getInstance().setSoftKeyboardHelper(new HostSoftKeyboardHelper(action));
    }

    @Override
    public Object invokeWithArgs(String methodSignature, List<Object> list) {
        // Runs directly on the calling thread, bypassing the event thread, the engine-start check
        // and the monitor.
        return invoker.invoke(methodSignature, list);
    }

    public final void blockingRunOnEventThread(String name, Object[] args, boolean tracing, Runnable action) {
        // The blocking path for plain Runnables, wrapped so they return null.
        blockingRunOnEventThread2(name, args, tracing, () -> runSilently(action));
    }

    /**
     * Posts the action to the event thread and waits until the handler has finished with it,
     * including engine start-up. It must not be called on the event thread itself, since the
     * posted message could never run while that thread waits. Timing example: the call starts at
     * 1000, the action starts at 1030 and the wait ends at 1080. Then total is 80, execute is 50
     * and pending is 30, logged as a warning because total is at least 50. If the engine failed to
     * start, actionStartAt stays 0, so execute is 0 and pending equals total.
     */
    public final <T> void blockingRunOnEventThread2(String name, Object[] args, boolean tracing, ExecAction<T> action) {
        final ConditionVariable cv = new ConditionVariable(false);
        final long start = SystemClock.uptimeMillis();
        final AtomicLong actionStartAt = new AtomicLong();
        eventHandler.post(() -> executeBlockingAction(actionStartAt, action, name, args, tracing, cv));
        cv.block();
        if (LogUtils.isEnabled()) {
            final long end = SystemClock.uptimeMillis();
            final long total = end - start;
            final long executeDuration = actionStartAt.get() == 0 ? 0 : end - actionStartAt.get();
            final long pendingDuration = total - executeDuration;
            final String msg = String.format(Locale.ROOT, "UEServiceImpl blockingRunOnEventThread(ActionName:%s,TotalDuration:%d,ActionExecuteDuration:%d,PendingDuration:%d)", name, total, executeDuration, pendingDuration);
            if (total >= 50) {
                LogUtils.warn(msg);
            } else {
                LogUtils.info(msg);
            }

        }
    }

    public final <T> T runOnMainThreadSync(ExecAction<T> action) {
        // Runs the action inline on the main thread, because posting and then blocking the main
        // thread would wait forever.
        final boolean mainThread = this.mainHandler.getLooper() == Looper.myLooper();
        if (mainThread) {
            return action.execute();
        }

        final ConditionVariable cv = new ConditionVariable(false);
        final ResultHolder<T> resultHolder = new ResultHolder<>();
        mainHandler.post(() -> fetchResultAndOpen(resultHolder, action, cv));
        // Blocks the calling thread until the main thread has run the action and stored its
        // result.
        cv.block();
        return resultHolder.get();
    }

    public final void runOnMainThread(Runnable action) {
        runOnMainThreadSync(() -> runVoid(action));
    }

    /**
     * The figures are converted from bytes to megabytes. For example, totalMem 4294967296 and
     * availMem 1073741824 log Total:4096.00MB Avail:1024.00MB Percent:25.00%. If the memory query
     * throws, a warning is logged and no figures are logged.
     */
    public final void logMemoryInfo(String tag) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
        } catch (Exception e) {
            LogUtils.warn("UEServiceImpl Failed to retrieve device memory info", e);
            mi = null;
        }
        if (mi != null) {
            final long availMem = mi.availMem;
            final long totalMem = mi.totalMem;
            final String msg = String.format(Locale.ROOT, "UEServiceImpl MemInfo[%s] Total:%.2fMB Avail:%.2fMB Percent:%.2f%%",
                    tag, totalMem * 1.0 / 1024 / 1024, availMem * 1.0 / 1024 / 1024, (availMem * 1.0) / totalMem * 100);
            LogUtils.info(msg);
        }
    }

    /**
     * The non-blocking path: it returns as soon as the action is posted. When logging is on, it
     * first dumps the event looper's pending queue at debug priority.
     */
    public final void enqueueOnEventThread(String name, Object[] args, boolean tracing, Runnable action) {
        if (LogUtils.isEnabled()) {
            LogUtils.info(String.format(Locale.ROOT, "EnqueueEventThread name:%s action:%s", name, action));
            LogPrinter lp = new LogPrinter(3, "UEServiceImpl");
            Looper looper = eventHandler.getLooper();
            looper.dump(lp, "EventQueueStatus");
        }
        eventHandler.post(() -> executeEnqueuedAction(action, name, args, tracing));
    }

    /**
     * Initializes the engine on first use and retries on later calls if initialization failed.
     * ON_CREATE is raised on the main thread, and the caller waits for it before the flag becomes
     * true. Concurrent callers wait on the lock rather than running init twice.
     */
    public final boolean ensureEngineStarted() {
        synchronized (engineStarted) {
            if (!engineStarted.get()) {
                boolean success = initEngine();
                if (success) {
                    runOnMainThread(this::fireOnCreate);
                    engineStarted.set(true);
                }
            }
            return engineStarted.get();
        }
    }

    /**
     * UECore itself is initialized only if it is not already. The dispatcher, native callback
     * handler, engine-ready hook and sensor helper are set up on every successful call, and this
     * method only runs again while engineStarted is false. It returns false only when UECore.init
     * fails.
     */
    public final boolean initEngine() {
        LogUtils.info("UEServiceImpl Init engine start");
        if (!UECore.getInstance().isInitialized()) {
            logMemoryInfo("Before UECore Init");
            boolean success = UECore.getInstance().init(context);
            if (!success) {
                return false;
            } else {
                logMemoryInfo("After UECore Init");
            }
        }
        eventDispatcher = new EventDispatcher();
        NativeCallbacks.setHandler(this::handleUeCallback);
        UECore.getInstance().runOnEngineReady(this::onEngineReady);
        // The sensor helper is built on the main thread, and this thread blocks until it exists.
        // It is then handed to UECore.
        ServiceSensorHelper sensorHelper = runOnMainThreadSync(this::createSensorHelper);
        UECore.getInstance().setSensorHelper(sensorHelper);
        LogUtils.info("UEServiceImpl Init engine finish");
        return true;
    }

    /**
     * Runs on the event thread for blocking calls. The condition is opened whether or not the
     * engine started, so the waiting caller is released even on failure. actionStartAt is set only
     * after start-up succeeds, which keeps start-up time out of the logged execute duration.
     */
    public final <T> void executeBlockingAction(AtomicLong actionStartAt, ExecAction<T> action, String name, Object[] args, boolean tracing, ConditionVariable cv) {
        boolean success = ensureEngineStarted();
        if (success) {
            actionStartAt.set(SystemClock.uptimeMillis());
            Continuation<T> cont = new Continuation<T>(action, name, args, tracing, methodExecCallback);
            // Runs synchronously through the monitor with the current timeoutMs. The monitor
            // reports start and completion to methodExecCallback.
            methodExecMonitor.execute(cont, name, args, timeoutMs);
        } else {
            LogUtils.warn(String.format(Locale.ROOT, "Engine initialize failure name:%s", name));
        }
        cv.open();
    }

    public final void dispatchTouchToEngine(MotionEvent event) {
        // Relies on eventDispatcher, which initEngine creates. The blocking and posted paths both
        // run ensureEngineStarted before this.
        eventDispatcher.handleMotionEvent(event);
    }

    public final void executeEnqueuedAction(Runnable action, String name, Object[] args, boolean tracing) {
        boolean success = ensureEngineStarted();
        if (success) {
            Continuation<Void> cont = new Continuation<Void>(action, name, args, tracing, methodExecCallback);
            // Hands off through executeAsync rather than the blocking execute that
            // executeBlockingAction uses.
            methodExecMonitor.executeAsync(cont, name, args, timeoutMs);
        } else {
            LogUtils.warn(String.format(Locale.ROOT, "Engine initialize failure name:%s", name));
        }
    }

    public final void fireOnCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * Registered with UECore in initEngine. It raises ON_START then ON_RESUME on the main thread
     * and waits for both before notifying engineReadyCallback. A failing callback is logged, not
     * rethrown.
     */
    private void onEngineReady() {
        LogUtils.info("UEServiceImpl onEngineReady");
        logMemoryInfo("OnEngineReady");
        runOnMainThread(() -> {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        });
        if (engineReadyCallback != null) {
            try {
                engineReadyCallback.onEngineReady();
            } catch (Exception e) {
                LogUtils.warn("UEServiceImpl failed to exec onEngineReady,It is possible that the owner process of the callback has died.", e);
            }
        }
    }

    /**
     * Installed as the native callback handler. It returns the host's answer, or null when no host
     * callback is set or that callback throws.
     */
    public final Object handleUeCallback(String action) {
        try {
            if (hostInteractionCall != null) {
                return hostInteractionCall.on(action);
            }
        } catch (Exception e) {
            LogUtils.warn("Failed to call UeCallback event listener", e);
        }
        return null;
    }

    public final ServiceSensorHelper createSensorHelper() {
        // Called only through runOnMainThreadSync, so the helper is created on the main thread. It
        // is given this object's lifecycle.
        return new ServiceSensorHelper(UECore.getInstance().getContext(), getLifecycle(), UECore.getInstance().isAllowIMU());
    }

    /**
     * Observer for every lifecycle event. It forwards each one to lifecycleCallback when one is
     * set, and logs any exception instead of passing it to the registry.
     */
    public final void dispatchLifecycleToEngine(LifecycleOwner owner, Lifecycle.Event event) {
        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.onLifecycleEvent(event);
            } catch (Exception e) {
                LogUtils.warn(String.format(Locale.ROOT, "Failed to dispatch engine lifecycle event:%s", event), e);
            }
        }
    }

    public final void dispatchPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    /**
     * Ignores the call unless the stored surface has the same id. It then destroys the stored
     * Surface, not the one passed in, clears the field and raises ON_PAUSE on the main thread.
     */
    public final void releaseRenderSurface(int surfaceId, Surface surface) {
        LogUtils.info(String.format(Locale.US, "UEServiceImpl releaseRender surfaceId:%d surface:%s", surfaceId, surface));
        final RenderSurface rs = this.renderSurface;
        if (rs == null || rs.getSurfaceId() != surfaceId) {
            return;
        }
        LogUtils.info(String.format(Locale.US, "UEServiceImpl releaseRender[Real] surfaceId:%d surface:%s", surfaceId, rs.getSurface()));
        UENativeFuncs.onSurfaceDestroyed(rs.getSurface());
        this.renderSurface = null;
        runOnMainThread(this::dispatchPause);
    }

    public final void dispatchResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Native resume runs before ON_RESUME is raised, so observers only see the event once the
     * engine has resumed.
     */
    public final void resumeEngine() {
        LogUtils.info("UEServiceImpl Resume start");
        UENativeFuncs.resume();
        LogUtils.info("UEServiceImpl Resume finish");
        runOnMainThread(this::dispatchResume);
    }

    public final void dispatchResumeAfterRender() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * The repeat check compares id, width and height but not the Surface object. So a new Surface
     * with the same id and size is ignored, and the old one stays stored. For a real change, the
     * steps run in order: created, changed with format 0 and the new size, main init, then
     * ON_RESUME on the main thread.
     */
    public final void setRenderSurface(int surfaceId, int width, int height, Surface surface) {
        boolean identical = this.renderSurface != null
                && this.renderSurface.getSurfaceId() == surfaceId
                && this.renderSurface.getWidth() == width
                && this.renderSurface.getHeight() == height;
        LogUtils.info(String.format(Locale.ROOT, "UEServiceImpl setRender start surfaceId:%s surface:%s " + "isIdentical:%s size(%d,%d)", surfaceId, surface, identical, width, height));
        if (identical) {
            return;
        }
        this.renderSurface = new RenderSurface(surfaceId, surface, width, height);
        LogUtils.info("UEServiceImpl onSurfaceCreated start");
        UENativeFuncs.onSurfaceCreated(surface);
        LogUtils.info("UEServiceImpl onSurfaceCreated finish");

        LogUtils.info("UEServiceImpl onSurfaceChanged start");
        UENativeFuncs.onSurfaceChanged(surface, 0, width, height);
        LogUtils.info("UEServiceImpl onSurfaceChanged finish");

        LogUtils.info("UEServiceImpl onResumeMainInit start");
        UENativeFuncs.onResumeMainInit();
        LogUtils.info("UEServiceImpl onResumeMainInit finish");

        LogUtils.info("UEServiceImpl setRender finish");
        runOnMainThread(this::dispatchResumeAfterRender);
    }

    public final void setRenderSizeInternal(int width, int height, int surfaceId) {
        LogUtils.info("UEServiceImpl setRenderSize size(" + width + "," + height + ")");
        final RenderSurface rs = this.renderSurface;
        // Applies the size only when the stored surface has the same id and its Surface is still
        // valid. Otherwise the request is logged and dropped.
        if (rs != null && rs.getSurfaceId() == surfaceId && rs.isSurfaceValid()) {
            UENativeFuncs.onSetSurfaceViewInfo(width, height);
            UENativeFuncs.onSurfaceChanged(rs.getSurface(), 0, width, height);
        } else {
            LogUtils.info("UEServiceImpl setRenderSize,But surface is invalid or out date [ignored]");
        }
    }

    public final void dispatchPauseAfterSuspend() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    /**
     * Native pause runs before ON_PAUSE is raised on the main thread. The order is the mirror of
     * resumeEngine.
     */
    public final void suspendEngine() {
        LogUtils.info("UEServiceImpl Suspend start");
        UENativeFuncs.pause();
        LogUtils.info("UEServiceImpl Suspend finish");
        runOnMainThread(this::dispatchPauseAfterSuspend);
    }

    /**
     * The single dispatch point for the public service calls. enqueueEventEnabled picks posted or
     * blocking execution, and both paths start the engine and time the action in the same way.
     */
    public final void runOnEventThreadCompat(String name, Object[] args, boolean tracing, Runnable action) {
        LogUtils.info(String.format(Locale.ROOT, "UEServiceImpl runOnEventThreadCompat name:%s action:%s mEnabledEnqueueEvent:%s", name, action, enqueueEventEnabled));
        if (enqueueEventEnabled) {
            enqueueOnEventThread(name, args, tracing, action);
        } else {
            blockingRunOnEventThread(name, args, tracing, action);
        }
    }

    /**
     * Shared by the monitor and every Continuation. Start and complete are always logged, but
     * reach eventCallback only for traced calls. A timeout is reported for every call and then
     * ends the process.
     */
    public final class MethodExecCallback implements Continuation.Callback, ExecMonitor.Callback {

        @Override
        public void onStart(String methodName, Object[] args, boolean tracing) {
            final String argsStr = Arrays.toString(args);
            LogUtils.info(String.format(Locale.ROOT, "Method %s execute start. Args:%s tracingEnabled:%s", methodName, argsStr, tracing));
            if (eventCallback != null && tracing) {
                try {
                    eventCallback.onMethodStart(methodName, argsStr);
                } catch (Exception e) {
                    LogUtils.warn("Failed to callback method exec finish", e);
                }
            }
        }

        @Override
        public void onComplete(String methodName, Object[] args, long executeTime, boolean tracing) {
            // executeTime is supplied by the caller of this callback; it is logged and forwarded
            // unchanged.
            final String argsStr = Arrays.toString(args);
            LogUtils.info(String.format(Locale.ROOT, "Method %s execute complete. Took time:%d with args:%s " + "tracingEnabled:%s", methodName, executeTime, argsStr, tracing));
            if (eventCallback != null && tracing) {
                try {
                    eventCallback.onMethodComplete(methodName, argsStr, executeTime);
                } catch (Exception e) {
                    LogUtils.warn("Failed to callback method exec finish", e);
                }
            }
        }

        @Override
        public void onTimeout(Long tid, String methodName, Object[] args, long timeoutMs, StackTraceElement[] stackTrace) {
            if (eventCallback != null) {
                try {
                    eventCallback.onMethodTimeout(new MethodExecTimeoutRecord(tid, methodName, Arrays.toString(args), Process.myPid(), timeoutMs));
                } catch (Exception e) {
                    LogUtils.warn("Failed to callback method exec timeout", e);
                }
            }
            // After the timeout report, the process is killed with status 0, even when no
            // eventCallback is set or reporting it threw.
            kill(0);
        }
    }

    /**
     * Immutable record of one render target. Replacing the surface means building a new instance,
     * so a reader holding the old reference never sees a mix of old and new values.
     */
    public static final class RenderSurface {
        public final int surfaceId;
        public final Surface surface;
        public final int width;
        public final int height;

        public RenderSurface(int surfaceId, Surface surface, int width, int height) {
            this.surfaceId = surfaceId;
            this.surface = surface;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return this.height;
        }

        public Surface getSurface() {
            return this.surface;
        }

        public int getSurfaceId() {
            return this.surfaceId;
        }

        public int getWidth() {
            return this.width;
        }

        public boolean isSurfaceValid() {
            // A null Surface counts as invalid, so callers need no separate null check.
            return surface != null && surface.isValid();
        }
    }
}
