package com.meta.verse.bridge.isolate.server;

import android.view.MotionEvent;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;

import com.meta.verse.lib.Callbacks;

import java.util.List;

import provider.FunctionProvider;

/**
 * The engine as served by UEService in the game process and reached by the host through the IPC
 * provider "MWCore.Proxy.Service". The defaults give the host's names for the engine's calls.
 */
public interface IUEService extends FunctionProvider {

    interface EventCallback {
        void onMethodExecStart(String tag, String action);

        void onMethodExecFinish(String tag, String action, long cost);

        void onMethodExecTimeout(MethodExecTimeoutRecord record);

        default void onMethodStart(String methodName, String args) {
            onMethodExecStart(methodName, args);
        }

        default void onMethodComplete(String methodName, String args, long executeTime) {
            onMethodExecFinish(methodName, args, executeTime);
        }

        default void onMethodTimeout(MethodExecTimeoutRecord record) {
            onMethodExecTimeout(record);
        }
    }

    interface LifecycleCallback {
        void onLifecycleEvent(Lifecycle.Event event);
    }

    interface IEngineReadyCallback {
        void onEngineReady() throws Exception;
    }

    String callUE(String message);

    String invoke(String message);

    String currentGameId();

    String currentGamePkg();

    void startGame(String gameId, String gameParams);

    boolean dispatchTouchEvent(MotionEvent event);

    Lifecycle getLifecycle();

    void kill(int status);

    void onUECall(Callbacks.OnHostInteractionCall call);

    void resume();

    void suspend();

    boolean isEngineReady();

    boolean isServiceReady();

    boolean isMetaVerseAvailable();

    void setEnqueueEventEnabled(boolean enabled);

    void setMonitorEnabled(boolean enabled);

    void setEventCallback(EventCallback callback);

    void setLifecycleCallback(LifecycleCallback callback) throws Exception;

    void setRenderConfig(boolean online, int pixelDensityDpi);

    int getPid();

    void setTimeoutMs(long timeoutMs);

    void setRender(int surfaceId, Surface surface, int width, int height);

    void setRenderSize(int surfaceId, Surface surface, int width, int height);

    void releaseRender(int surfaceId, Surface surface);

    void setEngineReadyCallback(IEngineReadyCallback callback);

    void resumeMainInit();

    void onAppCommand(int cmd, Surface surface, Surface pendingSurface);

    void setBridgeAction(Callbacks.OnBridgeAction action);

    Object invokeWithArgs(String methodSignature, List<Object> args);

    /** A game has been started in the engine. */
    default boolean isStarted() {
        return isEngineReady();
    }

    /** The engine's core is loaded in the game process. */
    default boolean isAlive() {
        return isServiceReady();
    }

    /** The engine ran and is now paused: its lifecycle has gone back from resumed. */
    default boolean isPaused() {
        return getLifecycle().getCurrentState() == Lifecycle.State.STARTED;
    }

    default void pause() {
        suspend();
    }

    default int getProcessId() {
        return getPid();
    }

    default void setEnabledEnqueueEvent(boolean enabled) {
        setEnqueueEventEnabled(enabled);
    }

    default void setEnabledMethodExecTimeoutTracing(boolean enabled) {
        setMonitorEnabled(enabled);
    }

    default void setMethodExecTimeout(long timeoutMs) {
        setTimeoutMs(timeoutMs);
    }

    default void setHostFunction(Callbacks.OnBridgeAction action) {
        setBridgeAction(action);
    }

    default Object callHostFunction(String functionName, List<Object> args) {
        return invokeWithArgs(functionName, args);
    }

    default void onAppCommandCB(int cmd, Surface surface, Surface pendingSurface) {
        onAppCommand(cmd, surface, pendingSurface);
    }

    /** The window showing the engine gained or lost focus. */
    default void setForeground(boolean visible, int windowMode) {
        setRenderConfig(visible, windowMode);
    }
}
