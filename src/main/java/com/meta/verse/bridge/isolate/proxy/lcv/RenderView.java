/*
 * Bridges an Android LifecycleOwner and a drawing Surface to a remote rendering service reached
 * through UEServiceProxy, turning lifecycle and surface changes into LcvAppCommand values. The
 * observer registered in the constructor routes start, resume, pause and stop through the static
 * dispatch helpers into the instance handlers, and these send commands over the proxy. The
 * surfaceCreated flag makes window init and terminate alternate, so each INIT_WINDOW pairs with at
 * most one TERM_WINDOW. After disable(), commands and touch events no longer reach the proxy.
 */
package com.meta.verse.bridge.isolate.proxy.lcv;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meta.verse.bridge.isolate.proxy.UEServiceProxy;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.UELog;

public final class RenderView {

    public final UEServiceProxy proxy;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Set by disable(), and no method here clears it; every proxy call in this class checks it
     * first.
     */
    public final AtomicBoolean disabled = new AtomicBoolean(false);
    public Surface surface;
    /**
     * Recorded by setSurfaceSize and only logged here; the resize command carries the surface, not
     * these numbers.
     */
    public int width;
    public int height;
    public boolean focused;
    public boolean portrait;
    /**
     * Flipped with compareAndSet in onSurfaceCreated and onSurfaceDestroyed, so repeated calls
     * send init or terminate at most once per transition.
     */
    public final AtomicBoolean surfaceCreated = new AtomicBoolean(false);

    public RenderView(UEServiceProxy proxy, LifecycleOwner lifecycleOwner) {
        this.proxy = proxy;
        this.lifecycleOwner = lifecycleOwner;
        // Other events such as ON_CREATE fall to the default case. On ON_DESTROY the observer
        // removes itself so the owner stops calling into this view.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_START: {
                        dispatchStart(RenderView.this);
                        return;
                    }
                    case ON_RESUME: {
                        dispatchResume(RenderView.this);
                        return;
                    }
                    case ON_PAUSE: {
                        dispatchPause(RenderView.this);
                        return;
                    }
                    case ON_STOP: {
                        dispatchStop(RenderView.this);
                        return;
                    }
                    case ON_DESTROY:{
                        source.getLifecycle().removeObserver(this);
                        return;
                    }
                    default:
                        return;
                }
            }
        });
    }

    // Forwards the owner's lifecycle events to the matching app commands.
    public static void dispatchStart(RenderView view){
        view.onStart();
    }

    public static void dispatchResume(RenderView view){
        view.onResume();
    }

    public static void dispatchPause(RenderView view){
        view.onPause();
    }

    public static void dispatchStop(RenderView view){
        view.onStop();
    }

    /**
     * Remote failures are swallowed, so a dead service turns commands into silent no-ops. Every
     * caller here passes the same surface as both Surface arguments.
     */
    public final void sendCommand(LcvAppCommand command, Surface surface, Surface nativeWindow) {
        if (isDisabled()) return;
        try {
            proxy.onAppCommand(command.getValue(), surface, nativeWindow);
        } catch (RemoteException ignored) {
        }
    }

    /**
     * The order is focus lost, then PAUSE, then TERM_WINDOW if a window was initialized. The
     * surface reference is kept so onResume can initialize it again.
     */
    public final void onPause(){
        UELog.log(String.format(Locale.US, "RenderView onPause this:%s surface:%s", this, surface));
        onFocusChanged(false);
        sendCommand(LcvAppCommand.APP_CMD_PAUSE, surface,surface);
        onSurfaceDestroyed();
    }

    /**
     * Pushes the orientation flag first, then tries to set up the window and report its size, then
     * sends RESUME, asks the service to resume its main init, and finally gains focus. With a
     * valid surface, a resumed owner and the flag clear, this yields INIT_WINDOW, WINDOW_RESIZED,
     * RESUME and GAINED_FOCUS, in that order.
     */
    public final void onResume(){
        if(isDisabled()){
            return;
        }
        UELog.log(String.format(Locale.US, "RenderView setRenderConfig this:%s surface:%s isPortrait:%s", this, surface, portrait));

        try {
            // The second argument is always 0 from this class.
            proxy.setRemoteFlags(portrait, 0);
        } catch (RemoteException ignored) {
        }
        onSurfaceCreated();
        onSurfaceSizeChanged();
        UELog.log(String.format(Locale.US, "RenderView onResume this:%s surface:%s", this, surface));
        sendCommand(LcvAppCommand.APP_CMD_RESUME, surface, surface);
        UELog.log(String.format(Locale.US, "RenderView resumeMainInit this:%s surface:%s", this, surface));

        try {
            proxy.resumeMainInit();
        } catch (RemoteException ignored) {
        }
        onFocusChanged(true);
    }

    public final void onStart(){
        UELog.log(String.format(Locale.US, "RenderView onStart this:%s surface:%s", this, surface));
        sendCommand(LcvAppCommand.APP_CMD_START, surface, surface);
    }

    public final void onStop(){
        UELog.log(String.format(Locale.US, "RenderView onStop this:%s surface:%s", this, surface));
        sendCommand(LcvAppCommand.APP_CMD_STOP, surface, surface);
    }

    public void attachSurface(Surface surface) {
        this.surface = surface;
        // INIT_WINDOW goes out only if the owner is already resumed; otherwise the next onResume
        // picks up the stored surface.
        onSurfaceCreated();
    }

    public void detachSurface() {
        // Terminate is sent before the reference is cleared, so TERM_WINDOW still carries the old
        // surface.
        onSurfaceDestroyed();
        this.surface = null;
    }

    /**
     * Sends nothing; the new size is reported only by the next onSurfaceSizeChanged, which
     * onResume calls.
     */
    public void setSurfaceSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void onSurfaceCreated(){
        // compareAndSet is evaluated last, so a null or invalid surface or an owner below RESUMED
        // leaves the flag false and a later call can still succeed.
        if(surface != null && surface.isValid() && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                &&surfaceCreated.compareAndSet(false, true)){
            if(isDisabled()){
                return;
            }
            sendCommand(LcvAppCommand.APP_CMD_INIT_WINDOW, surface, surface);
            UELog.log(String.format(Locale.US,"RenderView onSurfaceCreated this:%s surface:%s",this,surface));
        }
    }

    public final void onSurfaceDestroyed(){
        // Acts only if a window is marked created. For example, a detachSurface after onPause
        // sends nothing more because onPause already cleared the flag.
        if(surfaceCreated.compareAndSet(true,false)){
            if(isDisabled()){
                return;
            }
            UELog.log(String.format(Locale.US,"RenderView onSurfaceDestroyed this:%s surface:%s",this,surface));
            sendCommand(LcvAppCommand.APP_CMD_TERM_WINDOW, surface, surface);
        }
    }

    public final void onSurfaceSizeChanged(){
        // Skipped while no window is initialized, so a size set before the surface is ready is
        // only reported at the next resume.
        if(surfaceCreated.get()){
            UELog.log(String.format(Locale.US, "RenderView onSurfaceSizeChanged this:%s width:%d height:%d", this, width, height));
            sendCommand(LcvAppCommand.APP_CMD_WINDOW_RESIZED, surface, surface);
        }
    }

    public Surface getSurface(){
        return surface;
    }

    /**
     * Returns false when disabled or when the remote call fails, so the caller treats the event as
     * unhandled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (isDisabled()) return false;
        try {
            return proxy.dispatchTouchEvent2(event);
        } catch (RemoteException ignored) {
        }
        return false;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isDisabled() {
        return disabled.get();
    }

    public final void onFocusChanged(boolean hasFocus) {
        // The field records the new state even when disabled and no command goes out.
        this.focused = hasFocus;
        UELog.log(String.format(Locale.US, "RenderView onFocusChanged this:%s hasFocus:%s isPortrait:%s", this, hasFocus, portrait));
        if (hasFocus) {
            sendCommand(LcvAppCommand.APP_CMD_GAINED_FOCUS, surface, surface);
        } else {
            sendCommand(LcvAppCommand.APP_CMD_LOST_FOCUS, surface, surface);
        }
    }

    public void disable() {
        // One-way: afterwards sendCommand, onResume and onTouchEvent do nothing remote, though
        // handlers still log and update fields.
        disabled.compareAndSet(false, true);
    }

    public void onOrientationChanged(boolean isPortrait) {
        UELog.log(String.format(Locale.US, "RenderView onOrientationChanged this:%s isPortrait:%s", this, isPortrait));
        // Only stored; it reaches the service at the next onResume through setRemoteFlags.
        this.portrait = isPortrait;
    }


}
