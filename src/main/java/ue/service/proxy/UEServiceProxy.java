/*
 * Runs on the host side as one shared proxy to a service in another process. It starts or binds
 * that service, then looks up the service interface by name through IPCClient on every remote call
 * and turns any failure into a RemoteException. ServiceConnector tracks whether the service is up
 * and polls for it in start-service mode. After a loss it posts a restart, limited by a retry
 * count that is cleared once a connection has lasted resetDelay. On each connect the proxy pushes
 * its settings and callbacks to the remote side; on each disconnect it builds an ExitInfo from
 * timeout and self-kill records, the system exit history or memory figures and reports it to
 * registered listeners.
 */
package ue.service.proxy;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.meta.verse.bridge.isolate.proxy.ProxyUEBaseView;
import com.meta.verse.bridge.isolate.proxy.lcv.LCVUEView;
import com.meta.verse.bridge.isolate.proxy.ProxyUESurfaceView;
import com.meta.verse.bridge.isolate.proxy.ProxyUETextureView;
import com.meta.verse.bridge.isolate.proxy.lcv.ProxyUEVirtualView;
import com.meta.verse.bridge.isolate.proxy.legacy.LegacyProxyUEBaseView;
import com.meta.verse.bridge.isolate.proxy.legacy.LegacyProxyUESurfaceView;
import com.meta.verse.bridge.isolate.proxy.legacy.LegacyProxyUETextureView;
import com.meta.verse.bridge.isolate.server.IUEService;
import com.meta.verse.bridge.isolate.server.KillBySelfRecord;
import com.meta.verse.bridge.isolate.server.MethodExecTimeoutRecord;
import com.meta.verse.bridge.isolate.server.UEService;
import com.meta.verse.lib.Callbacks.OnBridgeAction;
import com.meta.verse.lib.Callbacks.OnHostInteractionCall;
import com.meta.verse.lib.Callbacks.OnMetaVerseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.core2.LogUtils;

import app.core2.ProcessUtils;

import ipc.client.IPCClient;

import common.ExitInfo;

import common.ExitReason;

import util.ValueUtils;

import render.AppCmd;

import render.ViewLifecycleRegistry;

import callback.ListenerWrapper;

/**
 * The proxy of UEService.
 */
public class UEServiceProxy implements UEService2, LifecycleOwner {
    private static final String LOG_TAG = "UEServiceProxy";

    /**
     * Single shared instance; because its constructor starts a worker thread and posts to the main
     * looper, loading the class does both.
     */
    public static final UEService2 instance = new UEServiceProxy();

    /**
     * Background handler; its only use here is to drive the memory monitor that initialize
     * creates.
     */
    public final Handler workHandler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public ServiceConnector connection;

    /**
     * Both listener lists are guarded by locking the list itself; dispatch copies them under the
     * lock and calls listeners outside it. Duplicates are allowed, so a listener added twice is
     * called twice.
     */
    public final List<OnMetaVerseCallback> metaVerseCallbacks = new ArrayList<>();
    public final List<OnHostInteractionCall> hostInteractionCalls = new ArrayList<>();

    /**
     * True between a service connection and its loss; onServiceDisconnected clears it with
     * compareAndSet so unbinding happens at most once per connection.
     */
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public boolean enqueueEventEnabled;

    public boolean methodExecTimeoutTracing;
    public long methodExecTimeout;
    /**
     * createExitInfo only uses these records when their process id equals remoteProcessId, so a
     * record left from an earlier process does not label a later exit.
     */
    public MethodExecTimeoutRecord lastTimeoutRecord;
    public KillBySelfRecord lastKillBySelfRecord;

    /**
     * Process id reported by the remote service on the last connect; it stays zero until then,
     * which createExitInfo treats as unknown.
     */
    public int remoteProcessId;
    /**
     * Last surface passed to onSurfaceChanged; setRenderSize and setSurface compare against it by
     * identity to ignore surfaces that are no longer current.
     */
    public Surface renderSurface;
    public OnBridgeAction bridgeAction;
    /**
     * Shared by every created view; setupVkiSupport sets and clears its host.
     */
    public final BridgeDispatcher bridgeActionHandler = new BridgeDispatcher();
    public final ViewLifecycleRegistry lcvViewManager = new ViewLifecycleRegistry();

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Only created below API level R; on newer levels createExitInfo relies on the system exit
     * history instead.
     */
    public ProcessMemoryMonitor memoryMonitor;


    public static UEService2 getInstance() {
        return instance;
    }

    public UEServiceProxy() {
        // create work handler
        HandlerThread thread = new HandlerThread("WorkHandleThread");
        thread.start();
        workHandler = new Handler(thread.getLooper());

        mainHandler.post(UEServiceProxy.this::observeLifecycle);
    }

    /**
     * Restart step posted after a disconnect. While the game process is running in the background
     * it re-posts itself every 1000 ms instead of binding, so a restart waits until that process
     * is gone or in the foreground. It uses connection, so initialize must have run.
     */
    public final Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (checkHeavyProcess(UEServiceProxy.this)) {
                LogUtils.info(LOG_TAG + " Restarting the remote process is delayed because there are heavy processes running.");
                mainHandler.postDelayed(this, 1000);
            } else {
                LogUtils.debug(LOG_TAG + " Restart the remote process, no heavy processes are currently running.");
                connection.doBind();
            }
        }
    };


    /**
     * Initializes the proxy with the given startup options.
     */
    @Override
    public void initialize(Context context, Map<String, Object> options) {
        // Converts the raw map with StartupOptions.OptionsParser and delegates to the typed
        // overload.
        initialize(context, StartupOptions.OptionsParser.parse(options));
    }

    public final void initialize(Context context, StartupOptions options) {
        // Prefers the application context so the long-lived singleton does not hold on to an
        // activity; falls back to the given context when that returns null.
        this.context = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
        this.enqueueEventEnabled = options.isEnabledQueuedEvent();
        this.methodExecTimeoutTracing = options.isEnabledMethodExecTimeoutTracing();
        this.methodExecTimeout = options.getMethodExecTimeoutInMs();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            this.memoryMonitor = new ProcessMemoryMonitor(this.context, workHandler, 5000);
        }

        // configure ends with doBind, so a start or bind request is already issued when initialize
        // returns. Each call to initialize builds a fresh connector.
        connection = new ServiceConnector();
        connection.configure(options.isStartServiceMode(),
                options.isAutoReconnect(),
                options.getProcessRestartMaxCount(),
                options.getProcessRestartTimeLimit());

        // Installs bridgeActionHandler as the default target for host-function calls from the
        // remote side; setBridgeAction can replace it.
        setBridgeAction(bridgeActionHandler);
    }

    /**
     * Create UEView instance.
     */
    @Override
    public View createView(Context context, String adapter, Map<String, Object> options) {
        // Optional owner object: it must be a LifecycleOwner for LCV views and is only used if
        // present for legacy views.
        Object coordinator = options.get("LifecycleController");
        ProxyUEBaseView simpleProxyUEView;
        // Adapter names match case-insensitively; any other value, including null, yields a
        // LegacyProxyUESurfaceView.
        if ("TEXTURE_LCV".equalsIgnoreCase(adapter)) {
            simpleProxyUEView = new ProxyUETextureView(context, this);
        } else if ("SURFACE_LCV".equalsIgnoreCase(adapter)) {
            simpleProxyUEView = new ProxyUESurfaceView(context, this);
        } else if("VIRTUAL_LCV".equalsIgnoreCase(adapter)) {
            // 640 and 320 are the defaults handed to ValueUtils.toInt for the width and height
            // keys.
            int virtualWidth = ValueUtils.toInt(options.get("Width"), 640);
            int virtualHeight = ValueUtils.toInt(options.get( "Height"), 320);

            // Checked before construction here because the owner is a constructor argument of the
            // virtual view.
            if (!(coordinator instanceof LifecycleOwner)) {
                throw new IllegalArgumentException("LCV UEView must specify an lifecycle owner");
            }

            simpleProxyUEView = new ProxyUEVirtualView(context, this, (LifecycleOwner) coordinator, virtualWidth, virtualHeight);
        } else if("TEXTURE".equalsIgnoreCase(adapter)) {
            simpleProxyUEView = new LegacyProxyUETextureView(context, this);
        } else {
            simpleProxyUEView = new LegacyProxyUESurfaceView(context, this);
        }

        Object isPortraitValue = options.get("IsPortrait");
        // Only a Boolean true turns portrait on; a missing key, the string "true" or any other
        // value turns it off.
        if (isPortraitValue instanceof Boolean && (Boolean)isPortraitValue) {
            simpleProxyUEView.setPortrait(true);
        } else {
            simpleProxyUEView.setPortrait(false);
        }

        Object interceptEventsValue = options.get("InterceptEvents");
        // Applied only when a Boolean is given; otherwise the view keeps whatever setting it was
        // built with.
        if (interceptEventsValue instanceof Boolean) {
            simpleProxyUEView.setInterceptEvents((Boolean) interceptEventsValue);
        }

        if (simpleProxyUEView instanceof LegacyProxyUEBaseView) {
            if (coordinator instanceof LifecycleOwner) {
                LegacyProxyUEBaseView view = (LegacyProxyUEBaseView) simpleProxyUEView;
                view.setLifecycleOwner((LifecycleOwner) coordinator);
            }
        }

        // Runs for every created view, so with an activity context each call replaces the shared
        // bridge host and adds another destroy observer.
        setupVkiSupport(context, options);

        LogUtils.info(String.format("UEServiceProxy createSimpleProxyRenderView view: %s", simpleProxyUEView));
        // Whether a view counts as LCV is decided by its type, not the adapter name; such views
        // are registered with lcvViewManager against their owner before being returned.
        if (simpleProxyUEView instanceof LCVUEView) {
            if (!(coordinator instanceof LifecycleOwner)) {
                throw new IllegalArgumentException("LCV UEView must specify an lifecycle owner");
            }
            lcvViewManager.addView((LCVUEView) simpleProxyUEView, (LifecycleOwner) coordinator);
        }
        return simpleProxyUEView;
    }

    public final void setupVkiSupport(Context context, Map<String, Object> options) {
        // Configure virtual key support
        Object vkiSupportValue = options.get("VKISupport");
        // A missing key means enabled; a non-Boolean value such as the string "true" leaves
        // isVkiSupportedInView null, which disables it.
        if (vkiSupportValue == null) {
            vkiSupportValue = true;
        }
        Boolean isVkiSupportedInView = null;
        if (vkiSupportValue instanceof Boolean) {
            isVkiSupportedInView = (Boolean) vkiSupportValue;
        }

        // Dispatch bridge action calls if needed
        if (isVkiSupportedInView != null && isVkiSupportedInView) {
            if (context instanceof ComponentActivity) {
                ComponentActivity activity = (ComponentActivity) context;
                // The host is held by the shared bridgeActionHandler, so the most recent activity
                // replaces any earlier one. When the observed activity reaches DESTROYED, its
                // observer removes itself and sets the handler's host to null.
                bridgeActionHandler.setHost(new HostBridge(activity, this));
                activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        Lifecycle.State state = event.getTargetState();
                        if (state == Lifecycle.State.DESTROYED) {
                            source.getLifecycle().removeObserver(this);
                            UEServiceProxy.this.bridgeActionHandler.setHost(null);
                        }
                    }
                });
            } else {
                LogUtils.warn(String.format(Locale.US,
                        "%s createSimpleProxyRenderView The VKISupport option is enabled, but the context provided is not a ComponentActivity, " +
                                "nor is it a subclass of it. context:%s", LOG_TAG, context));
            }
        }
    }

    @Override
    public boolean isConnected() {
        // False until initialize has created the connector.
        return connection != null && connection.isConnected();
    }

    @Override
    public boolean isStarted() {
        // Any failure, including a provider that cannot be found, reads as not started.
        try {
            return getService().isStarted();
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // Returns true both when already connected and when it has just requested a rebind, so
        // true means connected or reconnecting; it returns false only before initialize. Clearing
        // the retry count and pending restart first keeps an exhausted retry limit or a delayed
        // restart from interfering with this explicit rebind.
        if (isConnected()) {
            return true;
        }

        if(connection != null) {
            connection.resetRetry();
            connection.cancelChecker();
            connection.rebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean isAlive() {
        try {
            // isConnected is checked first so no IPC lookup is attempted while disconnected.
            return isConnected() && getService().isAlive();
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        try {
            return isConnected() && getService().isPaused();
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void setCallback(OnMetaVerseCallback callback) {
        synchronized (metaVerseCallbacks) {
            metaVerseCallbacks.add(callback);
        }
    }

    @Override
    public void onUECall(OnHostInteractionCall callable) {
        synchronized (hostInteractionCalls) {
            hostInteractionCalls.add(callable);
        }
    }

    public void removeCallback(OnMetaVerseCallback callback) {
        synchronized (metaVerseCallbacks) {
            metaVerseCallbacks.remove(callback);
        }
    }

    @Override
    public void startForeground(Notification notification, int id) {
        // Does nothing before initialize; the connector also ignores the request unless it is in
        // start-service mode and connected.
        if(connection != null) {
            connection.startForeground(notification, id);
        }
    }

    @Override
    public void setForeground(boolean temporary) {
        if(connection != null) {
            // Passes the flag as the temporary argument of remove, which sends the service a cmd 2
            // intent about its notification.
            connection.remove(temporary);
        }
    }

    @Override
    public void setForeground(boolean isForeground, String reason) {
        LogUtils.info(LOG_TAG + " setForeground " + isForeground + " reason:" + reason);
        // Logs the reason, then takes the same path as setForeground(boolean).
        setForeground(isForeground);
    }

    @Override
    public void startGame(String gameId, String gamePkg) throws RemoteException {
        // Like the other wrappers of this shape, any failure, including a failed service lookup,
        // is rethrown as a RemoteException carrying only the message; the original cause is not
        // attached.
        try {
            getService().startGame(gameId, gamePkg);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void resume() throws RemoteException {
        try {
            getService().resume();
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void pause() throws RemoteException {
        try {
            getService().pause();
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) throws RemoteException {
        try {
            // Recorded before the remote call, so this surface counts as current even if setRender
            // fails. The identity hash is sent as the surface id, and setRenderSize and
            // releaseRender send the same value for the same object.
            renderSurface = surface;
            LogUtils.info(String.format(Locale.US, "%s setRender[proxy] surface:%s size(%d,%d)",
                    LOG_TAG, surface, width, height));
            getService().setRender(System.identityHashCode(surface), surface, width, height);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public Surface getSurface() {
        return renderSurface;
    }

    public void setRenderSize(Surface surface, int width, int height) throws RemoteException {
        try {
            Surface lastSurface = this.renderSurface;
            // Identity comparison: a resize for a surface that has since been replaced or released
            // is logged and dropped.
            if (surface == lastSurface) {
                LogUtils.info(String.format(Locale.US,
                        LOG_TAG + " setRenderSize[proxy] surface:%s width:%d height:%d",
                        surface, width, height));
                getService().setRenderSize(System.identityHashCode(surface), surface, width, height);
            } else {
                LogUtils.info(String.format(LOG_TAG + " setRenderSize[proxy] current:%s  resize:%s surface is out dated", lastSurface, surface));
            }
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void setSurface(Surface surface) throws RemoteException {
        try {
            Surface lastSurface = this.renderSurface;
            // Releases rather than sets: for the current surface it clears renderSurface before
            // calling releaseRender, so a failing remote call still leaves no current surface. Any
            // other surface is ignored as outdated.
            if (surface == lastSurface) {
                LogUtils.info(String.format(LOG_TAG + " releaseRender[proxy] surface:%s", surface));
                renderSurface = null;
                getService().releaseRender(System.identityHashCode(surface), surface);
            } else {
                LogUtils.info(String.format(LOG_TAG + " releaseRender[proxy] current:%s  release:%s surface is out dated", lastSurface, surface));
            }
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void stop(boolean autoReconnect, String reason) {
        // Recorded with the current process id before the kill, so createExitInfo classifies the
        // coming disconnect as REASON_EXIT_SELF with this reason.
        lastKillBySelfRecord = new KillBySelfRecord(remoteProcessId, reason);

        // Local copy so both null checks see the same connector. setAutoReconnect runs before the
        // service is stopped so the disconnect handler already sees the new flag when it decides
        // whether to restart.
        ServiceConnector connection = this.connection;
        if (connection != null) {
            connection.setAutoReconnect(autoReconnect);
            connection.stopService();
        }
        killRemoteProcess();
        if (connection != null) {
            if (autoReconnect) {
                // The retry count is cleared here and isReady rebinds if already disconnected, so
                // deliberate stops do not accumulate toward the retry limit.
                connection.resetRetry();
                isReady();
            } else {
                // Without reconnect, the retry count is cleared and any posted restartRunnable is
                // removed, so a restart already queued by an earlier disconnect does not bring the
                // process back.
                connection.resetRetry();
                connection.cancelChecker();
            }
        }
    }

    @Override
    public String currentGameId() throws RemoteException {
        try {
            return getService().currentGameId();
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public String currentGamePkg() throws RemoteException {
        try {
            return getService().currentGamePkg();
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public String callUE(String action) throws RemoteException {
        try {
            return getService().callUE(action);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public String invoke(String params) throws RemoteException {
        try {
            return getService().invoke(params);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Overload that goes straight to the remote service, unlike the one-argument setForeground,
     * which acts through the connector's notification intent.
     */
    public void setForeground(boolean visibleUser, int count) throws RemoteException {
        try {
            getService().setForeground(visibleUser, count);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    public void resumeMainInit() throws RemoteException {
        try {
            getService().resumeMainInit();
        } catch(Exception e) {
            // This wrapper also logs the failure with its cause before rethrowing the message
            // only.
            LogUtils.warn(e, "Failed to call resumeMainInit.");
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final void observeLifecycle() {
        // The observer only logs events; the constructor adds it from the main looper.
        lifecycleRegistry.addObserver((LifecycleEventObserver) UEServiceProxy::onLifecycleChanged);
    }

    public Object callHostFunction(String functionName, List<Object> args) throws RemoteException {
        try {
            return getService().callHostFunction(functionName, args);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    public boolean dispatchTouchEvent2(MotionEvent event) throws RemoteException {
        try {
            return getService().dispatchTouchEvent(event);
        } catch(Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    public static void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
        LogUtils.info("UEServiceProxy Lifecycle changed", event);
    }

    public final void onEngineReady() throws Exception {
        // Handed to the remote side through setEngineReadyCallback during connect.
        dispatchEventToCallbacks("event.engine.ready", Collections.emptyList());
    }

    public final Object dispatchUECall(String action) {
        List<OnHostInteractionCall> calls;
        synchronized (hostInteractionCalls) {
            // The copy is taken under the lock so handlers run without it and can add listeners
            // without a ConcurrentModificationException. Every handler runs, but only the last
            // result is returned: with handlers returning "a" then "b" the caller gets "b", and
            // with no handlers it gets null.
            calls = new ArrayList<>(hostInteractionCalls);
        }
        Object result = null;
        for (OnHostInteractionCall call : calls) {
            result = call.on(action);
        }
        return result;
    }

    public final Object invokeBridgeAction(String method, List params) {
        // Read once into a local so a concurrent setBridgeAction(null) between the check and the
        // call cannot cause a null dereference; returns null when no action is set.
        OnBridgeAction call = this.bridgeAction;
        if (call != null) {
            return call.on(method, params);
        }
        return null;
    }

    public void setBridgeAction(OnBridgeAction action) {
        this.bridgeAction = action;
    }

    public final void notifyConnectionConnected() {
        LogUtils.info(LOG_TAG+" notifyConnectionConnected");

        // Resets the proxy lifecycle to CREATED on each connect; only the remote lifecycle
        // callback below moves it on to STARTED or RESUMED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        // A remote service that reports itself paused right after connecting is treated as one
        // that outlived a host restart: listeners are told, the remote process is killed, and none
        // of the setup below runs.
        if (isPaused()) {
            dispatchEventToCallbacks("event.detected.host.process.restarted", Collections.emptyList());
            killRemoteProcess();
            return;
        }


        // Each setup call has its own try block so one failure is logged and the remaining calls
        // still run. The process id comes first because the memory monitor and createExitInfo both
        // key on it; if the call fails, remoteProcessId keeps its previous value.
        try {
            remoteProcessId = getService().getProcessId();
            LogUtils.info(LOG_TAG + " Remote service process id:" + remoteProcessId);
            if (memoryMonitor != null) {
                memoryMonitor.start(remoteProcessId);
            }
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call getProcessId,err:" + e.getMessage(), e);
        }

        try {
            getService().setEnabledEnqueueEvent(enqueueEventEnabled);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setEnabledEnqueueEvent,err:" + e.getMessage(), e);
        }

        try {
            getService().setEnabledMethodExecTimeoutTracing(methodExecTimeoutTracing);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setEnabledMethodExecTimeoutTracing,err:" + e.getMessage(), e);
        }

        try {
            getService().setMethodExecTimeout(methodExecTimeout);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setMethodExecTimeout,err:" + e.getMessage(), e);
        }

        try {
            getService().setEventCallback(new IUEService.EventCallback() {
                @Override
                public void onMethodExecStart(String tag, String action) {
                    dispatchEvent(UEServiceProxy.this, "event.method.exec.start", Arrays.asList((Object)tag, action));
                }

                @Override
                public void onMethodExecFinish(String tag, String action, long cost) {
                    dispatchEvent(UEServiceProxy.this, "event.method.exec.finish", Arrays.asList((Object)tag, action, cost));
                }

                @Override
                public void onMethodExecTimeout(MethodExecTimeoutRecord record) {
                    // Stored before dispatch so createExitInfo can attribute a disconnect that
                    // follows this timeout to it.
                    lastTimeoutRecord = record;
                    dispatchEvent(UEServiceProxy.this, "event.method.exec.timeout", Arrays.asList((Object)
                            record.getMonitorId(),
                            record.getAction(),
                            record.getTimeoutMs(),
                            record.getThreadName()));
                }
            });
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setEventCallback,err:" + e.getMessage(), e);
        }

        try {
            getService().setEngineReadyCallback(UEServiceProxy.this::onEngineReady);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setEngineReadyCallback,err:" + e.getMessage(), e);
        }

        try {
            getService().onUECall(UEServiceProxy.this::dispatchUECall);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call onUECall,err:" + e.getMessage(), e);
        }

        try {
            getService().setHostFunction(UEServiceProxy.this::invokeBridgeAction);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setHostFunctionImpl,err:" + e.getMessage(), e);
        }

        try {
            IUEService.LifecycleCallback lifecycleCallback = new IUEService.LifecycleCallback() {
                @Override
                public void onLifecycleEvent(Lifecycle.Event event) {
                    // LifecycleRegistry must be driven from the main thread, so each remote event
                    // is posted to mainHandler. Only ON_RESUME and ON_PAUSE are applied; other
                    // events are logged and ignored.
                    Runnable payload = new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.info(LOG_TAG + " received lifecycle event", event);

                            switch (event) {
                                case ON_RESUME:
                                case ON_PAUSE:
                                    lifecycleRegistry.handleLifecycleEvent(event);
                                    break;
                            }
                        }
                    };

                    mainHandler.post(payload);
                }
            };
            getService().setLifecycleCallback(lifecycleCallback);
        } catch (Exception e) {
            LogUtils.error(LOG_TAG + " Failed to call setLifecycleCallback,err:" + e.getMessage(), e);
        }

        // Sent last, so listeners see the connected event only after every remote setting and
        // callback has been attempted.
        dispatchEventToCallbacks("event.connection.connected", Collections.emptyList());
    }

    public final void notifyConnectionDisconnected(String message) {
        LogUtils.info(LOG_TAG + " notifyConnectionDisconnected message:" + message);

        // Drops the lifecycle back to CREATED so its observers see the proxy leave the started and
        // resumed states when the remote side goes away.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        dispatchEventToCallbacks("event.connection.disconnected", Collections.singletonList(message));

        if (memoryMonitor != null) {
            memoryMonitor.stop();
        }
    }

    /**
     * Same snapshot pattern as dispatchUECall; a listener that throws stops delivery to the
     * remaining listeners and the exception reaches the caller.
     */
    public final void dispatchEventToCallbacks(String event, List<Object> params) {
        List<OnMetaVerseCallback> callbacks;
        synchronized (metaVerseCallbacks) {
            callbacks = new ArrayList<>(metaVerseCallbacks);
        }
        for (OnMetaVerseCallback callback : callbacks) {
            callback.onCall(event, params);
        }
    }

    public final void notifyRetryExceeded() {
        // Sent on every disconnect past the limit, because the retry counter keeps rising after it
        // is exceeded.
        dispatchEventToCallbacks("event.connect.service.retry.max.count.exceeded", Collections.emptyList());
    }

    public void onAppCommandCB(int cmd, Surface surface, Surface pendingSurface) throws RemoteException {
        try {
            String cmdName = "Unknown";
            // Linear scan over AppCmd without a break, so if two constants shared a value the last
            // one would be named; an unmatched value is logged as "Unknown".
            for (AppCmd appCmd : AppCmd.values()) {
                if (appCmd.getValue() == cmd) {
                    cmdName = appCmd.name();
                }
            }
            LogUtils.info(String.format(LOG_TAG + " onAppCommandCB cmd:%s(%s) surface:%s pendingSurface:%s",
                    cmdName, cmd, surface, pendingSurface));
            getService().onAppCommandCB(cmd, surface, pendingSurface);
        } catch(Exception e) {
            String message = String.format("Failed to call onAppCommandCB. cmd:%s surface:%s pendingSurface:%s",
                    cmd, surface, pendingSurface);
            LogUtils.warn(e, message);
            // The rethrown exception carries the command and surfaces, not the original error
            // message.
            throw new RemoteException(message);
        }
    }

    private static boolean checkHeavyProcess(UEServiceProxy proxy) {
        return proxy.isHeavyProcessRunning();
    }

    public final boolean isHeavyProcessRunning() {
        // True only when the game process exists and is in the background; restartRunnable keeps
        // waiting while this holds.
        return ProcessUtils.isGameProcessRunning(context) && ProcessUtils.isGameProcessBackground(context);
    }

    /**
     * These static accessors let ServiceConnector reach the outer instance; each one just forwards
     * to it.
     */
    private static void dispatchEvent(UEServiceProxy proxy, String event, List<Object> params) {
        proxy.dispatchEventToCallbacks(event, params);
    }

    private static Runnable getRestartRunnable(UEServiceProxy proxy) {
        return proxy.restartRunnable;
    }

    private static Context getContext(UEServiceProxy proxy) {
        return proxy.context;
    }

    private static AtomicBoolean getConnectedFlag(UEServiceProxy proxy) {
        return proxy.connected;
    }

    private static void notifyConnected(UEServiceProxy proxy) {
        proxy.notifyConnectionConnected();
    }

    private static ExitInfo getExitInfo(UEServiceProxy proxy) {
        return proxy.createExitInfo();
    }

    private static void notifyDisconnected(UEServiceProxy proxy, String message) {
        proxy.notifyConnectionDisconnected(message);
    }

    private static void notifyRetryExceeded(UEServiceProxy proxy) {
        proxy.notifyRetryExceeded();
    }

    public final ExitInfo createExitInfo() {
        // Causes are checked in priority order: unknown process id, method timeout, deliberate
        // stop, system exit history, memory pressure, and finally a default of REASON_EXIT_SELF.
        // Timeout and stop records only count when their process id matches the one that just
        // exited.
        if (remoteProcessId <= 0) {
            LogUtils.info(LOG_TAG + " Failed to determinate remote process exit info,ProcessId:" + remoteProcessId);
            return new ExitInfo(ExitReason.REASON_UNKNOWN, "Last remote process id less then 0,LastRemoteProcessId:" + remoteProcessId);
        }

        if (lastTimeoutRecord != null && lastTimeoutRecord.getProcessId() == remoteProcessId) {
            MethodExecTimeoutRecord record = lastTimeoutRecord;
            ExitReason reason = ExitReason.REASON_METHOD_EXEC_TIMEOUT;
            String desc = String.format(Locale.ROOT, "Method execution timeout, action:%s,monitorId:%d",
                    record.getAction(), record.getMonitorId());
            return new ExitInfo(reason, desc);
        }

        if (lastKillBySelfRecord != null && lastKillBySelfRecord.getProcessId() == remoteProcessId) {
            KillBySelfRecord record = lastKillBySelfRecord;
            ExitReason reason = ExitReason.REASON_EXIT_SELF;
            String desc = record.getDescription();
            return new ExitInfo(reason, desc);
        }

        // On API R and later it asks for at most one historical exit entry for this package,
        // filtered to the remote pid, and maps its reason code with ExitReason.fromCode. An empty
        // list or a failed query falls through to the memory checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<ApplicationExitInfo> exitInfoList = null;
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                exitInfoList = am.getHistoricalProcessExitReasons(context.getPackageName(), remoteProcessId, 1);
            } catch(Exception e) {
                LogUtils.warn(LOG_TAG + " Failed to getHistoricalProcessExitReasons", e);
            }
            if (exitInfoList != null && !exitInfoList.isEmpty()) {
                ApplicationExitInfo exitInfo = exitInfoList.get(0);
                int reasonCode = exitInfo.getReason();
                LogUtils.info(LOG_TAG + " Remote process exit info:" + exitInfo);
                ExitReason reason = ExitReason.fromCode(reasonCode);
                String desc = exitInfo.getDescription();
                return new ExitInfo(reason, desc);
            }
        }

        // If getMemoryInfo throws, info becomes null and the method goes straight to the default
        // result.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(info);
        } catch(Exception e) {
            info = null;
            LogUtils.warn(LOG_TAG + " Failed to retrieve device memory info", e);
        }

        if (info != null) {
            // Byte counts are converted to MB only for the log line; availMemPer is the available
            // share in percent, so 1.5 GB free of 6 GB gives 25.
            double availMem = info.availMem / (1024.0d * 1024.0d);
            double totalMem = info.totalMem / (1024.0d * 1024.0d);
            double lowMemory = info.threshold / (1024.0d * 1024.0d);

            double availMemPer = (double)info.availMem / info.totalMem * 100.0f;
            // The system's own low-memory flag takes precedence over the snapshot estimate.
            if (info.lowMemory) {
                return new ExitInfo(ExitReason.REASON_LOW_MEMORY, "Low memory state detected by flag of MemoryInfo#lowMemory.");
            }

            if (memoryMonitor != null) {
                ProcessMemoryMonitor.ProcessMemorySnapshot snapshot = memoryMonitor.getSnapshot();
                if (snapshot != null) {
                    // The code treats totalPss as kilobytes: it divides by 1024 for the MB log and
                    // multiplies by 1024 as a long to get bytes. The long multiplication keeps
                    // large values such as 3145728 KB, which is 3221225472 bytes, from overflowing
                    // int.
                    int totalSnapshotPss = snapshot.getMemoryInfo().getTotalPss();

                    LogUtils.info(String.format(Locale.ROOT, LOG_TAG
                    + " Snapshot TotalPss:%sMB Now(avail=%sMB,total=%sMB,LowMemoryThreshold=%s,percentAvail=%s%%) processId:%d",
                            totalSnapshotPss / (1024.0d), availMem, totalMem,
                             lowMemory, availMemPer, remoteProcessId));

                    long snapshotPssToRemote = totalSnapshotPss * 1024l;
                    // Subtracting the exited process's footprint from current free memory
                    // estimates what was free while it was alive. With 900 MB available, a 400 MB
                    // snapshot and a 600 MB threshold, 500 MB is at or below 600 MB, so the exit
                    // is attributed to low memory.
                    if (info.availMem - snapshotPssToRemote <= info.threshold) {
                        return new ExitInfo(ExitReason.REASON_LOW_MEMORY, "Low memory state detected by memory snapshot.");
                    }
                }
            }
        }

        // Reached when no record, exit history or memory signal explains the exit.
        return new ExitInfo(ExitReason.REASON_EXIT_SELF, "Default");
    }

    public final IUEService getService() throws RemoteException {
        try {
            // The interface is looked up by provider name on every call and nothing is cached
            // here; any lookup failure becomes a RemoteException.
            return (IUEService) IPCClient.getInstance().getProviderByName("MWCore.Proxy.Service");
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    public class ServiceConnector implements ServiceConnection {
        /**
         * Whether onServiceDisconnected posts a restart; stop changes it through setAutoReconnect.
         */
        public boolean autoReconnect;
        /**
         * Number of restarts allowed before notifyRetryExceeded; see the check in
         * onServiceDisconnected.
         */
        public int maxRetryCount;
        /**
         * Milliseconds a connection must last before resetRetryRunnable clears retryCount; it is
         * passed straight to postDelayed.
         */
        public int resetDelay;
        public final AtomicInteger retryCount = new AtomicInteger(0);
        /**
         * True selects start-service mode, with IPC provider polling and lifecycle messages; false
         * relies on bindService callbacks.
         */
        public boolean startedAsService;
        public ServiceConnector.ConnectionChecker checker;
        public final Runnable resetRetryRunnable = this::resetRetry;

        public void rebind() {
            doBind();
        }

        public final void doBind() {
            Context context = UEServiceProxy.getContext(UEServiceProxy.this);
            // In start-service mode an already available provider is treated as an immediate
            // connect and polling starts. Otherwise the service is started, and the connect is
            // reported later by the "onCreate" lifecycle message. Failures are posted to the main
            // looper as a disconnect message and do not touch the retry count.
            if (startedAsService) {
                try {
                    if (isServiceRunning()) {
                        mainHandler.post(this::handleConnected);
                        startChecker();
                    } else {
                        Intent intent = new Intent(context, UEService.class);
                        context.startService(intent);
                    }
                } catch (Exception e) {
                    mainHandler.post(() -> reportStartFailure(e));
                }
            } else {
                Intent intent = new Intent(context, UEService.class);
                // Tries a bind with BIND_IMPORTANT first and falls back to a plain auto-create
                // bind if that throws; a failure is reported only when both attempts throw.
                try {
                    context.bindService(intent, this, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
                } catch (Exception e) {
                    try {
                        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                    } catch (Exception e2) {
                        mainHandler.post(() -> reportBindFailure(e2));
                    }
                }
            }
        }

        public final void handleConnected() {
            notifyConnectedNow();
        }

        public final void startChecker() {
            // The previous checker's pending runs are removed before it is replaced, so only one
            // polling loop is active.
            mainHandler.removeCallbacks(checker);
            checker = new ServiceConnector.ConnectionChecker(mainHandler);
            mainHandler.post(checker);
        }

        public void cancelChecker() {
            // Removes posted restartRunnable runs; the polling checker is stopped by stopChecker.
            mainHandler.removeCallbacks(restartRunnable);
        }

        public final void stopChecker() {
            mainHandler.removeCallbacks(checker);
            checker = null;
        }

        public final boolean isServiceRunning() {
            boolean isRunning = false;
            try {
                // Any failure of the availability query counts as not running.
                isRunning = IPCClient.getInstance().isProviderAvailable("MWCore.Proxy.Service");
            } catch (Exception e) {
                //ignore
            }
            return isRunning;
        }

        public void configure(boolean isStartService, boolean restart, int maxRetryCount, int resetDelay) {
            this.startedAsService = isStartService;
            this.autoReconnect = restart;
            this.maxRetryCount = maxRetryCount;
            this.resetDelay = resetDelay;

            if (isStartService) {
                // Registered only in start-service mode, where service creation and destruction
                // arrive as "onCreate" and "onDestroy" messages instead of binder callbacks; each
                // configure call registers another listener.
                IPCClient.getInstance().addListener("UEServiceLifecycleChanged", new ListenerWrapper<>(this::onLifecycleEvent));
            }

            doBind();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Also called with null arguments in start-service mode. Each connect restarts the
            // reset timer, so retryCount is cleared only if no disconnect arrives within
            // resetDelay ms, and a service that keeps dying quickly still uses up its retries.
            connected.set(true);
            mainHandler.removeCallbacks(resetRetryRunnable);
            mainHandler.postDelayed(resetRetryRunnable, resetDelay);
            notifyConnected(UEServiceProxy.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The connection did not stay up, so a pending reset must not clear the retry count.
            mainHandler.removeCallbacks(resetRetryRunnable);
            // Only the call that sees connected as true unbinds. In start-service mode nothing was
            // bound, and the exception unbindService throws then is swallowed.
            if(connected.compareAndSet(true, false)) {
                try {
                    context.unbindService(ServiceConnector.this);
                } catch (Exception e) {
                    //ignore
                }
            }

            // Computed before listeners are notified, from the records and pid of the process that
            // just went away.
            ExitInfo info = getExitInfo(UEServiceProxy.this);
            String description = String.format(Locale.ROOT, "Exited with code: %s message:%s isAutoReconnect:%s retryCount:%d maxRetryCount:%d",
                    info.getReason(), info.getMessage(), autoReconnect, retryCount.get(), maxRetryCount);
            notifyDisconnected(UEServiceProxy.this, description);

            if (autoReconnect) {
                // The check uses the count before it is incremented. With maxRetryCount 3, counts
                // 0, 1 and 2 each post a restart, and the fourth disconnect without a reset (count
                // 3) reports the limit. With 0, no restart is ever posted.
                if (retryCount.getAndIncrement() < maxRetryCount) {
                    mainHandler.post(getRestartRunnable(UEServiceProxy.this));
                } else {
                    LogUtils.warn(LOG_TAG + " Exceeded max retry count");
                    notifyRetryExceeded(UEServiceProxy.this);
                }
            } else {
                LogUtils.warn(LOG_TAG + " disconnect but mIsAutoReconnect is false");
            }
        }

        public void setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
        }

        public void stopService() {
            try {
                Context context = getContext(UEServiceProxy.this);
                // A failure is only logged; stop still goes on to kill the remote process.
                context.stopService(new Intent(context, UEService.class));
            } catch(Exception e) {
                LogUtils.warn("Failed to stop remote service", e);
            }
        }

        public void resetRetry() {
            retryCount.set(0);
        }

        public boolean isConnected() {
            return getConnectedFlag(UEServiceProxy.this).get();
        }

        public final void reportStartFailure(Exception e) {
            String description = "Start service failure reason:" + e.getMessage();
            notifyDisconnected(UEServiceProxy.this, description);
        }

        public final void reportBindFailure(Exception e) {
            String description = "Bind service failure reason:" + e.getMessage();
            notifyDisconnected(UEServiceProxy.this, description);
        }

        public final void notifyConnectedNow() {
            onServiceConnected(null, null);
        }

        public final void notifyDisconnectedNow() {
            onServiceDisconnected(null);
        }

        public final void onLifecycleEvent(String action) {
            // The checker is stopped before the disconnect is posted so it cannot report the same
            // loss a second time; "onCreate" posts the connect and starts polling. Other actions
            // are ignored, and both reports run on the main looper.
            if ("onDestroy".equals(action)) {
                stopChecker();
                mainHandler.post(this::notifyDisconnectedNow);
            } else if ("onCreate".equals(action)) {
                mainHandler.post(this::notifyConnectedNow);
                startChecker();
            }
        }

        public boolean startForeground(Notification notification, int id) {
            if (startedAsService && isConnected()) {
                try {
                    Intent intent = new Intent(getContext(UEServiceProxy.this), UEService.class);
                    // cmd 1 and the notification extras are added only for a non-null notification
                    // with a positive id; otherwise a plain start intent is sent. Returns true
                    // when startService did not throw, and false when not in start-service mode or
                    // not connected.
                    if (notification != null && id > 0) {
                        intent.putExtra("cmd", 1);
                        intent.putExtra("notification", notification);
                        intent.putExtra("notification_id", id);
                    }
                    getContext(UEServiceProxy.this).startService(intent);
                } catch (Exception e) {
                    LogUtils.error(LOG_TAG + " Failed to bindForegroundNotification", e);
                    return false;
                }
                return true;
            }
            return false;
        }

        public boolean remove(boolean temporary) {
            if (startedAsService && isConnected()) {
                try {
                    Intent intent = new Intent(getContext(UEServiceProxy.this), UEService.class);
                    // Sends cmd 2 with the flag; the conditions and return values match
                    // startForeground.
                    intent.putExtra("cmd", 2);
                    intent.putExtra("remove_notification", temporary);
                    getContext(UEServiceProxy.this).startService(intent);
                } catch (Exception e) {
                    LogUtils.error(LOG_TAG + " Failed to bindForegroundNotification", e);
                    return false;
                }
                return true;
            }
            return false;
        }

        public class ConnectionChecker implements Runnable {
            public final Handler handler;

            public ConnectionChecker(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Polls the provider every 200 ms on the given handler. The first miss reports a
                // disconnect and stops rescheduling, leaving any restart to onServiceDisconnected.
                boolean service = isServiceRunning();
                if (!service) {
                    onServiceDisconnected(null);
                } else {
                    handler.postDelayed(this, 200);
                }
            }
        }
    }

    public final void killRemoteProcess() {
        try {
            // Any failure, including a service that cannot be reached, is ignored.
            getService().kill(0);
        } catch (Exception e) {
            //ignore
        }
    }
}
