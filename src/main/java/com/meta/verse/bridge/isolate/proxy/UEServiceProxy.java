/*
 * Acts as the client side of an engine that runs in a separate service process, forwarding engine
 * calls to an IUEService looked up from ServiceLocator and managing the binding to UEService.
 * configure stores the options and binds through a RemoteServiceConnection. When the service
 * connects, the proxy pushes its settings and its host-side callbacks to the remote. When it
 * disconnects, the proxy works out why the remote process exited and schedules a rebind within a
 * retry budget. Events coming back from the remote fan out to the registered OnMetaVerseCallback
 * and OnHostInteractionCall listeners and to the bridge action, which initialize sets to the VKI
 * registry. createRenderView builds the render view, which feeds surfaces back through setRender,
 * setRenderSize and releaseRender.
 */
package com.meta.verse.bridge.isolate.proxy;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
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
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.meta.verse.bridge.isolate.proxy.lcv.LCVUEView;
import com.meta.verse.bridge.isolate.proxy.lcv.LcvAppCommand;
import com.meta.verse.bridge.isolate.proxy.lcv.LcvLifecycleBinder;
import com.meta.verse.bridge.isolate.proxy.ProxyUESurfaceView;
import com.meta.verse.bridge.isolate.proxy.ProxyUETextureView;
import com.meta.verse.bridge.isolate.proxy.lcv.ProxyUEVirtualView;
import com.meta.verse.bridge.isolate.proxy.legacy.LegacyProxyUEBaseView;
import com.meta.verse.bridge.isolate.proxy.legacy.LegacyProxyUESurfaceView;
import com.meta.verse.bridge.isolate.proxy.legacy.LegacyProxyUETextureView;
import com.meta.verse.bridge.isolate.server.IUEService;
import com.meta.verse.bridge.isolate.server.UEService;
import com.meta.verse.lib.Callbacks;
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

import locator.ServiceLocator;

import support.ExitReason;
import support.ParamUtils;
import support.ProcessExitInfo;

import timeout.MethodExecTimeoutEvent;

import utils.ProcessUtils;
import utils.UELog;

/**
 * Proxy that binds to UEService and forwards calls to the remote engine.
 */
public class UEServiceProxy implements UEServiceApi, LifecycleOwner {
    /**
     * Runs on its own HandlerThread, started in the constructor; its only use here is as the
     * handler given to ProcessMemoryMonitor.
     */
    public final Handler workHandler;
    /**
     * Reconnect retries, retry-count resets and remote lifecycle events are all posted here so
     * they run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by synchronizing on the list itself; dispatch works on a copy taken under the lock,
     * so listeners may add or remove themselves while an event is being delivered.
     */
    public final List<OnMetaVerseCallback> metaVerseCallbacks = new ArrayList<>();
    public final List<OnHostInteractionCall> hostInteractionCallbacks = new ArrayList<>();
    /**
     * Set by onServiceConnected; onServiceDisconnected clears it with compareAndSet, so
     * unbindService runs at most once per connection.
     */
    public final AtomicBoolean serviceBound = new AtomicBoolean(false);
    /**
     * Installed as the bridge action in initialize; setupVkiSupport swaps its hook in and out.
     */
    public final VkiRegistry vkiRegistry = new VkiRegistry();

    public final LcvLifecycleBinder lcvLifecycleBinder = new LcvLifecycleBinder();

    /**
     * These three options are copied from ProxyOptions in initialize and sent to the remote again
     * on every connect, so they survive remote restarts.
     */
    public boolean enabledEnqueueEvent;
    public boolean enabledMethodExecTimeoutTracing;
    public long methodExecTimeout;
    public RemoteServiceConnection connection;
    /**
     * Last surface passed to setRender; releaseRender and setRenderSize act only on a surface
     * identical to this one.
     */
    public Surface renderSurface;
    /**
     * Kept so that determineExitInfo can blame the next exit on a timeout, but only if the event's
     * process id matches remoteProcessId.
     */
    public MethodExecTimeoutEvent methodExecTimeoutEvent;
    /**
     * Stays 0 until getProcessId first succeeds; determineExitInfo reports an unknown reason while
     * it is 0 or less.
     */
    public int remoteProcessId;
    /**
     * Created only below API 30; on newer devices it stays null and every use is skipped.
     */
    public ProcessMemoryMonitor processMemoryMonitor;
    public Context context;
    public Callbacks.OnBridgeAction bridgeAction;
    public final LifecycleRegistry lifecycleRegistry;

    /**
     * The thread must be started before getLooper returns a usable looper. Observer registration
     * is posted to the main looper because LifecycleRegistry requires main-thread access by
     * default, and the constructor can run on any thread.
     */
    public UEServiceProxy(){
        final HandlerThread hr = new HandlerThread("WorkHandleThread");
        hr.start();
        workHandler = new Handler(hr.getLooper());
        lifecycleRegistry = new LifecycleRegistry(this);
        mainHandler.post(this::registerLifecycleObserver);
    }

    /**
     * Built eagerly when the class is initialized, so the work thread starts as soon as the class
     * is loaded.
     */
    public static final UEServiceApi instance = new UEServiceProxy();


    public static UEServiceApi getInstance() {
        return instance;
    }

    private void registerLifecycleObserver() {
        lifecycleRegistry.addObserver((LifecycleEventObserver) UEServiceProxy::logLifecycleChange);
    }

    public static void logLifecycleChange(final LifecycleOwner source, final Lifecycle.Event event) {
        UELog.info("UEServiceProxy Lifecycle changed", event);
    }

    /**
     * The event is stored before listeners are notified, so a disconnect that follows it is
     * classified as a method execution timeout. Listeners receive the monitor id and the action,
     * in that order.
     */
    private void onMethodExecTimeout(final MethodExecTimeoutEvent event) {
        methodExecTimeoutEvent = event;
        notifyMetaVerseCallbacks("event.method.exec.timeout",
                Arrays.asList(event.getMonitorId(), event.getAction()));
    }

    private void onEngineReady() {
        notifyMetaVerseCallbacks("event.engine.ready", Collections.emptyList());
    }

    /**
     * Every registered callback is invoked, but only the value returned by the last one is kept.
     * With no callbacks the result is null.
     */
    private Object dispatchHostInteraction(String key) {
        List<OnHostInteractionCall> callbacks;
        synchronized (hostInteractionCallbacks) {
            callbacks = new ArrayList<>(hostInteractionCallbacks);
        }
        Object ret = null;
        for(OnHostInteractionCall callback : callbacks){
            ret = callback.on(key);
        }
        return ret;
    }

    /**
     * The field is read once into a local, so a concurrent setBridgeAction(null) cannot clear it
     * between the check and the call.
     */
    private Object dispatchBridgeAction(String actionName, List<Object> args) {
        final Callbacks.OnBridgeAction action = bridgeAction;
        if(action != null) {
            return action.on(actionName, args);
        }
        return null;
    }

    /**
     * Like the other forwarding methods, any failure, including a failed service lookup, is
     * rethrown as a new RemoteException built from the message alone.
     */
    @Override
    public String callUE(String action) throws RemoteException {
        try {
            return getRemoteService().callUE(action);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public String currentGameId() throws RemoteException {
        try {
            return getRemoteService().currentGameId();
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public String currentGamePkg() throws RemoteException {
        try {
            return getRemoteService().currentGamePkg();
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public @NonNull Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public String invoke(final String funcId) throws RemoteException {
        try {
            return getRemoteService().invoke(funcId);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Reflects only the binding flag, not whether the remote service answers; false until
     * configure has created the connection.
     */
    @Override
    public boolean isConnected() {
        return connection != null && connection.isBound();
    }

    @Override
    public void onUECall(OnHostInteractionCall hostInteractionCall) {
        synchronized (hostInteractionCallbacks) {
            hostInteractionCallbacks.add(hostInteractionCall);
        }
    }

    @Override
    public void resume() throws RemoteException {
        try {
            getRemoteService().resume();
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void startGame(final String gameId, String gamePkg) throws RemoteException {
        try {
            getRemoteService().startGame(gameId, gamePkg);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Any failure, including a lookup failure, reads as "not running" rather than an exception;
     * isConnected is checked first, so no remote call is made while unbound.
     */
    @Override
    public boolean isEngineRunning() {
        try {
            return isConnected() && getRemoteService().isEngineRunning();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void pause() throws RemoteException {
        try {
            getRemoteService().pause();
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public boolean isRemoteReady() {
        try {
            return isConnected() && getRemoteService().isRemoteReady();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When the proxy was configured but is now unbound, the retry count is reset so that
     * auto-reconnect gets a full budget again. It then rebinds and returns true without waiting
     * for the connection. It returns false only when configure was never called.
     */
    @Override
    public boolean connectIfNeeded(){
        if(isConnected()){
            return true;
        }
        if(connection != null){
            connection.resetRetryCount();
            connection.rebind();
            return true;
        }
        return false;
    }


    /**
     * Holds the reconnect policy and the retry counter for the single binding that initialize
     * creates.
     */
    public class RemoteServiceConnection implements ServiceConnection {
        public boolean autoReconnect;
        public int maxRetryCount;
        public int reconnectDelay;
        public final AtomicInteger retryCount = new AtomicInteger(0);
        /**
         * One shared Runnable instance, so removeCallbacks can cancel a reset that is still
         * pending.
         */
        public final Runnable resetRetryTask = this::resetRetryCount;

        private RemoteServiceConnection() {
        }

        /**
         * Example: with maxRetryCount 3 and reconnectDelay 10000, a connection that stays up for
         * 10 s sets the count back to 0. One that drops sooner has the pending reset cancelled in
         * onServiceDisconnected, so the count keeps growing.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound.set(true);
            mainHandler.removeCallbacks(resetRetryTask);
            // Reset the retry count once the connection has stayed up for reconnectDelay ms.
            mainHandler.postDelayed(resetRetryTask, reconnectDelay);
            onConnectionConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The connection did not stay up, so a pending reset must not clear the retry count.
            mainHandler.removeCallbacks(resetRetryTask);
            // The flag swap keeps unbindService from running twice if disconnect callbacks repeat.
            if (serviceBound.compareAndSet(true, false)) {
                try {
                    context.unbindService(this);
                } catch (Exception ignored) {
                }
            }
            // Exit info is computed before the disconnect event, so its reason appears in the
            // message that listeners receive.
            final ProcessExitInfo exitInfo = determineExitInfo();
            final ExitReason exitCode = exitInfo.getReason();
            final String exitDescription = exitInfo.getDescription();
            onConnectionDisconnected(String.format(Locale.ROOT, "Exited with code: %s message:%s isAutoReconnect:%s retryCount:%d maxRetryCount:%d",
                    exitCode, exitDescription, autoReconnect, retryCount.get(), maxRetryCount));
            // The old value is compared, so with maxRetryCount 3 the counts 0, 1 and 2 trigger
            // rebinds and the fourth quick disconnect reports exceeded. When autoReconnect is
            // false the counter is not touched and the exceeded path runs at once.
            if (autoReconnect && retryCount.getAndIncrement() < maxRetryCount) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // this is the anonymous Runnable, so it re-posts itself every second until
                        // no heavy process is reported, and only then binds.
                        if(isHeavyProcessRunning()){
                            // Check again after one second while heavy processes are running.
                            UELog.info("UEServiceProxy Restarting the remote process is delayed because there are heavy processes running.");
                            mainHandler.postDelayed(this,1000L);
                        }else{
                            UELog.warn("UEServiceProxy Restart the remote process, no heavy processes are currently running.");
                            bindService();
                        }
                    }
                });
            } else {
                UELog.logError("UEServiceProxy Exceeded max retry count");
                onRetryMaxCountExceeded();
            }
        }

        public void rebind() {
            bindService();
        }

        /**
         * The policy fields are set before binding because onServiceDisconnected reads them.
         */
        public void configureAndBind(boolean autoReconnect, int maxRetryCount, int reconnectDelay){
            this.autoReconnect = autoReconnect;
            this.maxRetryCount = maxRetryCount;
            this.reconnectDelay = reconnectDelay;
            bindService();
        }

        /**
         * The BIND_AUTO_CREATE-only retry happens only if the first call throws. If both throw,
         * listeners get a disconnect with the reason "Bind service failure", but no retry is
         * scheduled from here.
         */
        public final void bindService() {
            final Context context = UEServiceProxy.this.context;
            try {
                // try to bind remote service with flag: Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE
                context.bindService(new Intent(context, UEService.class),
                        this, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
            }catch (Exception e){
                try {
                    // retry bind remote service with flag: Context.BIND_AUTO_CREATE only
                    context.bindService(new Intent(context, UEService.class),
                            this, Context.BIND_AUTO_CREATE);
                }catch (Exception e2){
                    onConnectionDisconnected("Bind service failure");
                }
            }
        }

        public void resetRetryCount() {
            retryCount.set(0);
        }

        public boolean isBound() {
            return serviceBound.get();
        }
    }

    /**
     * configs must not be null because it is read first. The mode string is matched without regard
     * to case; null or any unmatched value falls through to the legacy surface view. VIRTUAL_LCV
     * reads Width and Height with defaults of 640 and 320 and rejects a LifecycleController that
     * is not a LifecycleOwner.
     */
    @Override
    public View createRenderView(Context context, String virtualOrientation, Map<String, Object> configs) {
        final Object lcvLifecycle = configs.get("LifecycleController");

        final ProxyUEBaseView ueView;
        if("TEXTURE_LCV".equalsIgnoreCase(virtualOrientation)){
            ueView = new ProxyUETextureView(context, this);
        }else if("SURFACE_LCV".equalsIgnoreCase(virtualOrientation)){
            ueView = new ProxyUESurfaceView(context, this);
        }else if("VIRTUAL_LCV".equalsIgnoreCase(virtualOrientation)){
            final int width = ParamUtils.toInt(configs.get("Width"), 640);
            final int height = ParamUtils.toInt(configs.get("Height"), 320);
            if(!(lcvLifecycle instanceof LifecycleOwner)){
                throw new IllegalArgumentException("LCV UEView must specify an lifecycle owner");
            }
            ueView = new ProxyUEVirtualView(context, this, (LifecycleOwner) lcvLifecycle, width, height);
        }else if("TEXTURE".equalsIgnoreCase(virtualOrientation)){
            ueView = new LegacyProxyUETextureView(context, this);
        }else {
            ueView = new LegacyProxyUESurfaceView(context, this);
        }

        // Parse and apply options...
        Object isPortraitObj = configs.get("IsPortrait");
        // Only a Boolean true sets portrait; a missing key or a value of another type, such as the
        // string "true", yields landscape.
        if(isPortraitObj instanceof Boolean && (boolean) isPortraitObj){
            ueView.setPortrait(true);
        }else {
            ueView.setPortrait(false);
        }

        // Parse and apply options...
        Object interceptEvents = configs.get("InterceptEvents");
        // A non-Boolean or missing value leaves the view's own default for event interception.
        if(interceptEvents instanceof Boolean){
            ueView.setInterceptEvents((boolean)interceptEvents);
        }

        // For legacy views a lifecycle owner is optional and is bound only when supplied.
        if(ueView instanceof LegacyProxyUEBaseView && lcvLifecycle instanceof LifecycleOwner){
            ((LegacyProxyUEBaseView)ueView).bindLifecycle((LifecycleOwner)lcvLifecycle);
        }

        // Runs on every view creation, so the VKI hook is replaced by one tied to the latest
        // activity context.
        setupVkiSupport(context, configs);

        UELog.info(String.format("UEServiceProxy createSimpleProxyRenderView view: %s", ueView));

        // add lcv lifecycle observer & callback
        if(ueView instanceof LCVUEView){
            // This check runs after the view is built, so a missing owner for an LCVUEView
            // surfaces as an exception only here.
            if(!(lcvLifecycle instanceof LifecycleOwner)){
                throw new IllegalArgumentException("LCV UEView must specify an lifecycle owner");
            }
            lcvLifecycleBinder.bind((LCVUEView) ueView, (LifecycleOwner)lcvLifecycle);
        }

        return ueView;
    }

    /**
     * @param context The context used to configure and bind to a service.
     * @param proxyOptions options map parsed into {@link ProxyOptions}
     */
    @Override
    public void configure(Context context, Map<String,Object> proxyOptions) {
        initialize(context, ProxyOptions.fromMap(proxyOptions));
    }

    /**
     * Stale surfaces are logged and ignored. renderSurface is cleared before the remote call, so
     * it stays null even if that call fails. identityHashCode is the same id that setRender sends,
     * which lets the remote match the two calls.
     */
    @Override
    public void releaseRender(Surface surface) throws RemoteException {
        try {
            if (surface == renderSurface) {
                UELog.info(String.format("UEServiceProxy releaseRender[proxy] surface:%s", surface));
                renderSurface = null;
                getRemoteService().releaseRender(System.identityHashCode(surface), surface);
            } else {
                UELog.info(String.format("UEServiceProxy releaseRender[proxy] current:%s  release:%s %s", renderSurface, surface, "surface is out dated"));
            }
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public Surface getRenderSurface() {
        return renderSurface;
    }

    /**
     * The surface is recorded before the remote call, so it becomes current even when forwarding
     * fails.
     */
    @Override
    public void setRender(final Surface surface, int width, int height) throws RemoteException {
        try {
            renderSurface = surface;
            UELog.info(String.format(Locale.US, "UEServiceProxy setRender[proxy] surface:%s size(%d,%d)", surface, width, height));
            getRemoteService().setRender(System.identityHashCode(surface), surface, width, height);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void addMetaVerseCallback(OnMetaVerseCallback metaverseCallback) {
        synchronized (metaVerseCallbacks) {
            metaVerseCallbacks.add(metaverseCallback);
        }
    }

    public Object callRemoteFunction(final String functionName, final List<Object> arguments) throws RemoteException {
        try {
            return getRemoteService().callRemoteFunction(functionName, arguments);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Listeners run on the caller's thread, which may be the main thread, a binder thread or
     * whatever thread the remote callbacks arrive on.
     */
    public final void notifyMetaVerseCallbacks(String name, List<Object> arguments) {
        List<OnMetaVerseCallback> listeners = null;
        synchronized (metaVerseCallbacks) {
            listeners = new ArrayList<>(metaVerseCallbacks);
        }
        for(OnMetaVerseCallback metaVerseCallback: listeners) {
            metaVerseCallback.onCall(name, arguments);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: an invalid pid, then a timeout event
     * for this pid, then on API 30 and above the system's recorded exit reason, then low-memory
     * heuristics. If none of them applies, the result is REASON_EXIT_SELF.
     */
    public final ProcessExitInfo determineExitInfo(){
        if(remoteProcessId <= 0){
            UELog.info("UEServiceProxy Failed to determinate remote process exit info,ProcessId:" + remoteProcessId);
            return new ProcessExitInfo(ExitReason.REASON_UNKNOWN,
                    "Last remote process id less then 0,LastRemoteProcessId:" + remoteProcessId);
        }

        final MethodExecTimeoutEvent localMethodExecTimeoutEvent = methodExecTimeoutEvent;
        if(localMethodExecTimeoutEvent != null && localMethodExecTimeoutEvent.getRemoteProcessId() == remoteProcessId){
            return new ProcessExitInfo(ExitReason.REASON_METHOD_EXEC_TIMEOUT,
                    String.format(Locale.ROOT,"Method execution timeout, action:%s,monitorId:%d",localMethodExecTimeoutEvent.getAction(),
                            localMethodExecTimeoutEvent.getMonitorId()
                    ));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            List<ApplicationExitInfo> exitInfos = null;
            try{
                // maxNum 1 asks for only the most recent recorded exit of this pid within this
                // package.
                exitInfos = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getHistoricalProcessExitReasons(
                        context.getPackageName(), remoteProcessId,1
                );
            }catch (Exception e){
                UELog.logError("UEServiceProxy Failed to getHistoricalProcessExitReasons",e);
            }
            if(exitInfos != null && !exitInfos.isEmpty()){
                final ApplicationExitInfo exitInfo = exitInfos.get(0);
                int reason = exitInfo.getReason();
                UELog.info("UEServiceProxy Remote process exit info:" + exitInfo);
                return new ProcessExitInfo(ExitReason.fromReasonCode(reason),exitInfo.getDescription());
            }
        }

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am;
        try{
            am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(info);
        }catch (Exception e){
            am = null;
            UELog.logError("UEServiceProxy Failed to retrieve device memory info",e);
        }

        if(am != null){
            // 1.048576E6 is 1024 × 1024, so these values are in MiB and are used only for logging.
            final double availMB = info.availMem/1.048576E6;
            final double totalMB = info.totalMem/1.048576E6;
            final double lowMemoryThreshold = info.threshold/1.048576E6;

            final double percentAvail = (double)info.availMem / (double)info.totalMem * 100.0;

            // The system low-memory flag takes priority over the snapshot check.
            if(info.lowMemory){
                return new ProcessExitInfo(ExitReason.REASON_LOW_MEMORY, "Low memory state detected by flag of MemoryInfo#lowMemory.");
            }

            ProcessMemoryMonitor.MemorySnapshot memorySnapshot = null;
            if(processMemoryMonitor != null) {
                memorySnapshot = processMemoryMonitor.getSnapshot();
            }
            if(memorySnapshot != null){
                final int totalPss = memorySnapshot.memoryInfo().getTotalPss();
                UELog.info(String.format(Locale.ROOT,
                        "UEServiceProxy Snapshot TotalPss:%sMB Now(avail=%sMB,total=%sMB,LowMemoryThreshold=%s,percentAvail=%s%%) processId:%d",
                        totalPss/1024d,
                        availMB,totalMB,
                        lowMemoryThreshold,
                        percentAvail,
                        remoteProcessId
                ));
                // getTotalPss is in KB, hence the multiplication by 1024. Example: availMem 800
                // MiB minus a 600 MiB snapshot leaves 200 MiB, which is at or below a 256 MiB
                // threshold, so the exit counts as low memory.
                if((info.availMem - ((long)totalPss * 1024L)) <= info.threshold){
                    return new ProcessExitInfo(ExitReason.REASON_LOW_MEMORY, "Low memory state detected by memory snapshot.");
                }
            }
        }
        return new ProcessExitInfo(ExitReason.REASON_EXIT_SELF, "Default");
    }

    public boolean dispatchTouchEvent2(MotionEvent event) throws RemoteException {
        try {
            return getRemoteService().dispatchTouchEvent(event);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * The service is looked up on every call rather than cached, so each forwarding method sees
     * whatever ServiceLocator currently holds. A failed cast is wrapped like any other failure.
     */
    public final IUEService getRemoteService() throws RemoteException {
        try {
            return (IUEService)ServiceLocator.getInstance().getService("MWCore.Proxy.Service");
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * The application context is kept when one exists, since the proxy is a process-wide
     * singleton. The memory monitor samples every 5000 ms on workHandler. Setting vkiRegistry as
     * the bridge action replaces any action set earlier.
     */
    public final void initialize(Context context, ProxyOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        enabledEnqueueEvent = options.enabledEnqueueEvent();
        enabledMethodExecTimeoutTracing = options.enabledMethodExecTimeoutTracing();
        methodExecTimeout = options.methodExecTimeout();

        // Memory snapshots are only taken below API 30, where exit reasons are unavailable
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            processMemoryMonitor = new ProcessMemoryMonitor(this.context, workHandler, 5000L);
        }

        connection = new RemoteServiceConnection();
        connection.configureAndBind(options.autoReconnect(), options.maxRetryCount(), options.reconnectDelay());
        setBridgeAction(vkiRegistry);
    }

    public final boolean isHeavyProcessRunning(){
        return ProcessUtils.isHeavyProcess(this.context);
    }

    public final void killRemoteProcess(){
        try {
            getRemoteService().kill(0);
        }catch (Exception ignored){
        }
    }

    /**
     * If the engine is already running at connect time, listeners are told that the host restarted
     * and the remote process is killed. The method then returns before any settings or callbacks
     * are pushed.
     */
    public final void onConnectionConnected(){
        UELog.info("UEServiceProxy notifyConnectionConnected");

        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        if(isEngineRunning()) {
            notifyMetaVerseCallbacks("event.detected.host.process.restarted", Collections.emptyList());
            // try to kill process
            killRemoteProcess();
            return;
        }

        // The pid is fetched first so that the memory monitor and later exit classification use
        // the new process. Each setup call below has its own try, so one failure does not skip the
        // rest.
        try{
            remoteProcessId = getRemoteService().getProcessId();
            UELog.info("UEServiceProxy Remote service process id:" + remoteProcessId);
            if(processMemoryMonitor != null) {
                processMemoryMonitor.startMonitoring(remoteProcessId);
            }
        }catch (Exception e){
            UELog.error("UEServiceProxy Failed to call getProcessId,err:" + e.getMessage(),e);
        }

        try{
            getRemoteService().setEnabledEnqueueEvent(enabledEnqueueEvent);
        }catch (Exception e){
            UELog.error("UEServiceProxy Failed to call setEnabledEnqueueEvent,err:" + e.getMessage(),e);
        }

        try{
            getRemoteService().setEnabledMethodExecTimeoutTracing(enabledMethodExecTimeoutTracing);
        }catch (Exception e){
            UELog.error("UEServiceProxy Failed to call setEnabledMethodExecTimeoutTracing,err:" + e.getMessage(),e);
        }

        try{
            getRemoteService().setMethodExecTimeout(methodExecTimeout);
        }catch (Exception e){
            UELog.error("UEServiceProxy Failed to call setMethodExecTimeout,err:" + e.getMessage(),e);
        }

        try{
            getRemoteService().setMethodExecTimeoutCallback(this::onMethodExecTimeout);
        }catch (Exception e){
            UELog.error("UEServiceProxy Failed to call setEnabledMethodExecTimeoutTracing,err:" + e.getMessage(),e);
        }

        try {
            getRemoteService().setEngineReadyCallback(this::onEngineReady);
        } catch (Exception e) {
            UELog.error("UEServiceProxy Failed to call setEngineReadyCallback,err:" + e.getMessage(),e);
        }

        try {
            getRemoteService().onUECall(this::dispatchHostInteraction);
        } catch (Exception e) {
            UELog.error("UEServiceProxy Failed to call onUECall,err:" + e.getMessage(),e);
        }

        try {
            getRemoteService().setHostFunctionImpl(this::dispatchBridgeAction);
        } catch (Exception e) {
            UELog.error("UEServiceProxy Failed to call setHostFunctionImpl,err:" + e.getMessage(),e);
        }



        try {
            // The registry is updated only on the main thread. Only ON_RESUME and ON_PAUSE are
            // forwarded; because connect and disconnect pin the state to CREATED, remote resume
            // and pause drive it between RESUMED and STARTED.
            getRemoteService().setLifecycleCallback(new IUEService.LifecycleCallback() {
                @Override
                public void onLifecycleChanged(final Lifecycle.Event lifecycleEvent) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UELog.info("UEServiceProxy received lifecycle event", lifecycleEvent);
                            switch (lifecycleEvent){
                                case ON_RESUME:
                                case ON_PAUSE:
                                    lifecycleRegistry.handleLifecycleEvent(lifecycleEvent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            UELog.error("UEServiceProxy Failed to call setLifecycleCallback,err:" + e.getMessage(),e);
        }



        // Sent last, so listeners that react to it can rely on the callbacks above having been
        // attempted.
        notifyMetaVerseCallbacks("event.connection.connected", Collections.emptyList());
    }

    /**
     * Also reached from bindService when both bind attempts throw, so it does not imply an earlier
     * connection.
     */
    public final void onConnectionDisconnected(String reason){
        UELog.info("UEServiceProxy notifyConnectionDisconnected message:" + reason);

        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        notifyMetaVerseCallbacks("event.connection.disconnected", Collections.singletonList(reason));

        if(processMemoryMonitor != null){
            processMemoryMonitor.stopMonitoring();
        }
    }

    public final void onRetryMaxCountExceeded(){
        notifyMetaVerseCallbacks("event.connect.service.retry.max.count.exceeded", Collections.emptyList());
    }

    /**
     * Finds a readable name for logging; unmatched codes show as "Unknown". On failure, the
     * formatted context message replaces the original one in the thrown RemoteException.
     */
    public void onAppCommand(int cmd, Surface surface, Surface pendingSurface) throws RemoteException {
        try {
            String cmdName = "Unknown";
            for (LcvAppCommand c : LcvAppCommand.values()) {
                if(c.getValue() == cmd){
                    cmdName = c.name();
                }
            }
            UELog.info(String.format("UEServiceProxy onAppCommandCB cmd:%s(%s) surface:%s pendingSurface:%s",
                    cmdName, cmd, surface, pendingSurface));
            getRemoteService().onAppCommand(cmd, surface, pendingSurface);
        } catch (Exception e) {
            final String errorMessage =
                    String.format("Failed to call onAppCommandCB. cmd:%s surface:%s pendingSurface:%s", cmd, surface, pendingSurface);
            UELog.logError(e,errorMessage );
            throw new RemoteException(errorMessage);
        }
    }

    public void removeMetaVerseCallback(OnMetaVerseCallback metaverseCallback) {
        synchronized (metaVerseCallbacks) {
            metaVerseCallbacks.remove(metaverseCallback);
        }
    }

    public void resumeMainInit() throws RemoteException {
        try {
            getRemoteService().resumeMainInit();
        } catch (Exception e) {
            UELog.logError(e, "Failed to call resumeMainInit.");
            throw new RemoteException(e.getMessage());
        }
    }

    public void setBridgeAction(OnBridgeAction action) {
        this.bridgeAction = action;
    }

    public void setRemoteFlags(boolean inGameRestore, int fps) throws RemoteException {
        try {
            getRemoteService().setRemoteFlags(inGameRestore, fps);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Like releaseRender, a resize for a surface other than the current one is logged and not
     * forwarded.
     */
    public void setRenderSize(Surface surface, int width, int height) throws RemoteException {
        try {
            if (surface == renderSurface) {
                UELog.info(String.format(Locale.US, "UEServiceProxy setRenderSize[proxy] surface:%s width:%d height:%d", surface, width, height));
                getRemoteService().setRenderSize(System.identityHashCode(surface), surface, width, height);
            } else {
                UELog.info(String.format("UEServiceProxy setRenderSize[proxy] current:%s  resize:%s %s", renderSurface, surface, "surface is out dated"));
            }
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * A missing VKISupport key enables support, while any non-Boolean value, such as a string,
     * disables it. The hook needs a ComponentActivity for its lifecycle; the observer clears the
     * hook and removes itself once the activity heads to DESTROYED, so the registry does not keep
     * the dead activity.
     */
    public final void setupVkiSupport(@NonNull final Context context,
                                 @NonNull final Map<String, Object> extraParams) {
        Object vkiSupportValue = extraParams.get("VKISupport");

        // Enabled by default
        if(vkiSupportValue == null){
            vkiSupportValue = true;
        }

        if (vkiSupportValue instanceof Boolean && (boolean) vkiSupportValue) {
            if (context instanceof ComponentActivity) {
                ComponentActivity activity = (ComponentActivity) context;
                // Install the hook and clear it again when the activity is destroyed
                final VkiContextHook vkiHook = new VkiContextHook(activity, this);
                vkiRegistry.setHook(vkiHook);
                activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull final LifecycleOwner source,
                                               @NonNull final Lifecycle.Event event) {
                        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                            source.getLifecycle().removeObserver(this);
                            vkiRegistry.setHook(null);
                        }
                    }
                });
            } else {
                UELog.logError(String.format(Locale.US,
                        "UEServiceProxy createSimpleProxyRenderView The VKISupport option is enabled, but the context provided is not a "
                                +"ComponentActivity, nor is it a subclass of it. context:%s",context));
            }
        }
    }

}
