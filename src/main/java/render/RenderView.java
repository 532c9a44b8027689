/*
 * Translates a private lifecycle and surface callbacks into AppCmd codes sent to a UEServiceProxy.
 * An observer on the owner's lifecycle maps ON_START, ON_RESUME, ON_PAUSE and ON_STOP to onStart,
 * onResume, onPause and onStop and removes itself on ON_DESTROY. The surfaceReady flag pairs each
 * INIT_WINDOW with one TERM_WINDOW, and the blocked flag, once set by markBlocked, silences
 * sendCommand, onResume and touch forwarding; nothing in this class clears it.
 */
package render;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.LogUtils;

import ue.service.proxy.UEServiceProxy;

public final class RenderView {

    public final UEServiceProxy proxy;

    public final LifecycleOwner owner;

    /**
     * Written by setSurface and clearSurface and read for every command; width and height are only
     * logged, and setSize sends no command.
     */
    public Surface surface;
    public int width, height;
    public boolean isPortrait, hasFocus;
    public final AtomicBoolean blocked = new AtomicBoolean(false);
    public final AtomicBoolean surfaceReady = new AtomicBoolean(false);

    public RenderView(UEServiceProxy p, LifecycleOwner o) {
        super();
        proxy = p;
        owner = o;
        // 接收 LifecycleOwner 的生命周期变化
        o.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                    case ON_START:
                        dispatchStart(RenderView.this);
                        break;
                    case ON_RESUME:
                        dispatchResume(RenderView.this);
                        break;
                    case ON_PAUSE:
                        dispatchPause(RenderView.this);
                        break;
                    case ON_STOP:
                        dispatchStop(RenderView.this);
                        break;
                    case ON_DESTROY:
                        // 移除观察者引用
                        source.getLifecycle().removeObserver(this);
                        break;
                    default:
                        // 其他事件不处理（包括 ON_CREATE）
                }
            }
        });
    }

    public static void dispatchStart(RenderView context) {
        context.onStart();
    }

    public static void dispatchResume(RenderView context) {
        context.onResume();
    }

    public static void dispatchPause(RenderView context) {
        context.onPause();
    }

    public static void dispatchStop(RenderView context) {
        context.onStop();
    }

    /**
     * A RemoteException is dropped, so a failed command is neither retried nor reported.
     */
    public final void sendCommand(AppCmd cmd, Surface prev, Surface current) {
        if (isBlocked()) return;
        try {
            proxy.onAppCommand(cmd.getValue(), prev, current);
        } catch (RemoteException ignored) {
        }
    }

    public final void onSurfaceCreated() {
        // INIT_WINDOW needs a valid surface and a RESUMED owner, and the compare-and-set then
        // admits one caller until onSurfaceDestroyed resets the flag. Example: a surface set while
        // paused is refused here and sent later by the call inside onResume.
        if (surface == null || !surface.isValid()) return;
        if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        if (!surfaceReady.compareAndSet(false, true)) return;
        if (isBlocked()) return;
        sendCommand(AppCmd.APP_CMD_INIT_WINDOW, surface, surface);
        LogUtils.info(String.format(Locale.US, "RenderView onSurfaceCreated this:%s surface:%s", this, surface));
    }

    public final void onSurfaceDestroyed() {
        // Sends TERM_WINDOW only when INIT_WINDOW had marked the surface ready, so repeated pauses
        // or clears yield one TERM per INIT.
        if (surfaceReady.compareAndSet(true, false)) {
            if (isBlocked()) return;
            LogUtils.info(String.format(Locale.US, "RenderView onSurfaceDestroyed this:%s surface:%s", this, surface));
            sendCommand(AppCmd.APP_CMD_TERM_WINDOW, surface, surface);
        }
    }

    public final void onSurfaceSizeChanged() {
        // Sends RESIZED only while the surface is ready; onResume calls this right after
        // onSurfaceCreated.
        if (surfaceReady.get()) {
            LogUtils.info(String.format(Locale.US,
                    "RenderView onSurfaceSizeChanged this:%s width:%d height:%d", this, width, height));
            sendCommand(AppCmd.APP_CMD_WINDOW_RESIZED, surface, surface);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public boolean isFocused() {
        return hasFocus;
    }

    public boolean isBlocked() {
        return blocked.get();
    }

    /**
     * The flag is stored even when blocked, though the command is then dropped.
     */
    public final void onFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
        LogUtils.info(String.format(Locale.US, "RenderView onFocusChanged this:%s hasFocus:%s isPortrait:%s",
                this, hasFocus, isPortrait));
        if (hasFocus) {
            sendCommand(AppCmd.APP_CMD_GAINED_FOCUS, surface, surface);
        } else {
            sendCommand(AppCmd.APP_CMD_LOST_FOCUS, surface, surface);
        }
    }

    public void markBlocked() {
        blocked.compareAndSet(false, true);
    }

    public void onOrientationChanged(boolean isPortrait) {
        LogUtils.info(String.format(Locale.US,
                "RenderView onOrientationChanged this:%s isPortrait:%s",
                this, isPortrait));
        this.isPortrait = isPortrait;
    }

    /**
     * Reverses onResume: LOST_FOCUS, PAUSE, then TERM_WINDOW, which clears surfaceReady so the
     * next resume sends INIT_WINDOW again.
     */
    public final void onPause() {
        LogUtils.info(String.format(Locale.US,
                "RenderView onPause this:%s surface:%s", this, surface));
        onFocusChanged(false);
        sendCommand(AppCmd.APP_CMD_PAUSE, surface, surface);
        onSurfaceDestroyed();
    }

    /**
     * Sends, in order: foreground config with the stored orientation, INIT_WINDOW and RESIZED if a
     * surface qualifies, RESUME, resumeMainInit, then GAINED_FOCUS.
     */
    public final void onResume() {
        if (isBlocked()) return;
        LogUtils.info(String.format(Locale.US,
                "RenderView setRenderConfig this:%s surface:%s isPortrait:%s", this, surface, isPortrait));
        try {
            proxy.setForeground(isPortrait, 0);
        } catch (RemoteException ignored) {
        }

        // Picks up a surface that arrived before the owner was RESUMED, when onSurfaceCreated
        // refused it.
        onSurfaceCreated();
        onSurfaceSizeChanged();

        LogUtils.info(String.format(Locale.US, "RenderView onResume this:%s surface:%s", this, surface));

        sendCommand(AppCmd.APP_CMD_RESUME, surface, surface);
        LogUtils.info(String.format(Locale.US,
                "RenderView resumeMainInit this:%s surface:%s", this, surface));
        try {
            proxy.resumeMainInit();
        } catch (RemoteException ignored) {
        }

        onFocusChanged(true);
    }

    public final void onStart() {
        LogUtils.info(String.format(Locale.US, "RenderView onStart this:%s surface:%s", this, surface));
        sendCommand(AppCmd.APP_CMD_START, surface, surface);
    }

    public final void onStop() {
        LogUtils.info(String.format(Locale.US, "RenderView onStop this:%s surface:%s", this, surface));
        sendCommand(AppCmd.APP_CMD_STOP, surface, surface);
    }

    // 接受传递过来的 Surface 回调
    public void setSurface(Surface s) {
        this.surface = s;
        onSurfaceCreated();
    }

    public void clearSurface() {
        // TERM_WINDOW goes out with the old surface before the field is nulled; reversing these
        // would send null.
        onSurfaceDestroyed();
        this.surface = null;
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    // 接受传递过来的 TouchEvent 回调
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when blocked or when the remote call fails.
        if (isBlocked()) return false;
        try {
            return proxy.dispatchTouchEvent2(event);
        } catch (RemoteException ignored) {
        }
        return false;
    }
}
