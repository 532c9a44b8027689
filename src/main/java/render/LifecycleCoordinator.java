/*
 * Gives each rendered view its own private lifecycle and drives it from the host LifecycleOwner's
 * events, trying to keep only one registered view RESUMED at a time. addView builds a RenderEntry,
 * whose constructor hooks the view's render callbacks and an observer on the host owner; host
 * ON_RESUME then calls makeActive, ON_PAUSE calls makeInactive, and ON_DESTROY removes and
 * destroys the entry. The renderViews list is shared state guarded by synchronizing on itself, and
 * makeActive, makeInactive and addView first purge entries whose view was garbage collected.
 */
package render;

import android.view.MotionEvent;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.meta.verse.bridge.isolate.proxy.lcv.LCVUEView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core2.LogUtils;

public class LifecycleCoordinator {
    /**
     * Guarded by synchronizing on the list itself; state changes to other entries in makeActive
     * and makeInactive happen while this lock is held.
     */
    public final List<RenderEntry> renderViews;

    public LifecycleCoordinator() {
        renderViews = new ArrayList<>();
    }

    /**
     * System.gc() is only a hint, so a dropped view may survive this pass and be purged by a later
     * call. Removal goes through the iterator so the loop stays valid, and destroy() runs first.
     */
    public final void releaseRecycled() {
        System.gc();
        int size;
        RenderEntry renderEntry;
        synchronized (renderViews) {
            Iterator<RenderEntry> iterator = renderViews.iterator();
            while (iterator.hasNext()) {
                renderEntry = iterator.next();
                if (renderEntry.getView() == null) {
                    renderEntry.destroy();
                    iterator.remove();
                    size = renderViews.size();
                    LogUtils.info(String.format(Locale.ROOT,
                            "LCVLifecycleCoordinator RenderView already recycled by gc. renderView:%s LCVUEViewList size: %d",
                            renderEntry.getRenderView(), size)
                    );
                }
            }
        }
    }

    /**
     * Moving other entries from RESUMED to CREATED dispatches ON_PAUSE then ON_STOP to their
     * RenderViews. Because the RenderEntry constructor registers the host observer before addView
     * adds the entry, a host that is already resumed can reach this method for an entry not yet in
     * renderViews.
     */
    public final void makeActive(RenderEntry entry) {
        releaseRecycled();
        LogUtils.info(String.format(
                "LCVLifecycleCoordinator makeActive renderView:%s currentState:%s hasFocus:%s surface:%s",
                entry.getRenderView(),
                entry.getOwnerImpl().getLifecycle().getCurrentState(),
                entry.getRenderView().isFocused(),
                entry.getRenderView().getSurface()
            )
        );
        RenderEntry renderEntry;
        synchronized (renderViews) {
            for (int i = renderViews.size() - 1; i >= 0; i--) {
                renderEntry = renderViews.get(i);
                if (renderEntry == entry) {
                    continue;
                }
                LogUtils.info(String.format(
                        "LCVLifecycleCoordinator makeActive[inactiveOthers] renderView:%s " +
                                "currentState:%s hasFocus:%s surface:%s",
                        renderEntry.getRenderView(),
                        renderEntry.getOwnerImpl().getLifecycle().getCurrentState(),
                        renderEntry.getRenderView().isFocused(),
                        renderEntry.getRenderView().getSurface()
                    )
                );
                if (renderEntry.getOwnerImpl().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    renderEntry.getOwnerImpl().getLifecycle().setCurrentState(Lifecycle.State.CREATED);
                }
            }
        }

        // Set outside the lock; from INITIALIZED this single call dispatches ON_CREATE, ON_START
        // and ON_RESUME, so the RenderView gets onStart then onResume.
        entry.getOwnerImpl().getLifecycle().setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Walks from the newest entry backwards and resumes the first other entry whose host owner,
     * not its private lifecycle, is resumed. Example: with A, B, C registered, A and B hosts
     * resumed and C pausing, B is resumed and A is left as it was.
     */
    public final void makeInactive(RenderEntry entry) {
        releaseRecycled();
        LogUtils.info(String.format(
                "LCVLifecycleCoordinator makeInactive renderView:%s currentState:%s hasFocus:%s surface:%s",
                entry.getRenderView(),
                entry.getOwnerImpl().getLifecycle().getCurrentState(),
                entry.getRenderView().isFocused(),
                entry.getRenderView().getSurface()
            )
        );
        entry.getOwnerImpl().getLifecycle().setCurrentState(Lifecycle.State.CREATED);
        RenderEntry renderEntry;
        synchronized (renderViews) {
            for (int i = renderViews.size() - 1; i >= 0; i--) {
                renderEntry = renderViews.get(i);
                if (entry == renderEntry) {
                    continue;
                }
                LogUtils.info(String.format(
                        "LCVLifecycleCoordinator makeInactive[activeOther] renderView:%s " +
                                "currentState:%s hasFocus:%s surface:%s",
                        renderEntry.getRenderView(),
                        renderEntry.getOwnerImpl().getLifecycle().getCurrentState(),
                        renderEntry.getRenderView().isFocused(),
                        renderEntry.getRenderView().getSurface()
                    )
                );
                // hand RESUMED to the latest other view whose own owner is resumed
                if (renderEntry.getOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    renderEntry.getOwnerImpl().getLifecycle().setCurrentState(Lifecycle.State.RESUMED);
                    break;
                }
            }
        }
    }

    /**
     * Reusing a host owner only logs a warning; the view is still registered with its own
     * LifecycleOwnerImpl and RenderView.
     */
    public void addView(LCVUEView ueView, LifecycleOwner owner) {
        releaseRecycled();
        synchronized (renderViews) {
            RenderEntry renderEntry;
            for (int i = 0, size = renderViews.size(); i < size; i++) {
                renderEntry = renderViews.get(i);
                if (renderEntry.getOwner() == owner) {
                    LogUtils.warn(
                            String.format("LCVLifecycleCoordinator WARN Creating multiple views using the same LifecycleOwner may impact performance. a:%s b:%s lifecycleOwner:%s",
                                    renderEntry.getView(), ueView, owner));
                }
            }
        }

        LifecycleOwnerImpl lifecycleOwner = new LifecycleOwnerImpl();
        RenderView renderView = new RenderView(ueView.getProxy(), lifecycleOwner);
        LogUtils.info(String.format(Locale.ROOT,
                "LCVLifecycleCoordinator onLCVUEViewCreated ueView:%s renderView:%s",
                ueView, renderView)
        );
        // The constructor attaches the listener and host observer at once, which may call
        // makeActive before the add below.
        RenderEntry entry = new RenderEntry(this, ueView, renderView, owner, lifecycleOwner);
        synchronized (renderViews) {
            renderViews.add(entry);
            LogUtils.info(String.format(Locale.ROOT,
                    "LCVLifecycleCoordinator LCVUEViewList size:%d",
                    renderViews.size()));
        }
    }

    /**
     * Removes by identity and does nothing if the entry is absent; it does not destroy the entry,
     * so callers follow it with destroy().
     */
    public final void removeView(RenderEntry entry) {
        synchronized (renderViews) {
            renderViews.remove(entry);
            int size = renderViews.size();
            LogUtils.info(String.format(Locale.ROOT,
                    "LCVLifecycleCoordinator LCVUEViewList size: %d", size));
        }
    }

    /**
     * Ties one weakly held LCVUEView to its RenderView, the host owner whose events drive it, and
     * the private owner the coordinator sets; observer and renderListener are non-null only
     * between bindView and destroy.
     */
    public static final class RenderEntry {
        /**
         * Weak so a discarded view can be collected; releaseRecycled sees the cleared reference
         * and tears the entry down.
         */
        public final WeakReference<LCVUEView> viewRef;
        public final RenderView renderView;

        public final LifecycleOwner owner;
        public final LifecycleOwnerImpl ownerImpl;

        public LifecycleEventObserver observer;
        public RenderStatusListener renderListener;

        public final LifecycleCoordinator coordinator;

        public RenderEntry(LifecycleCoordinator coordinator, LCVUEView view, RenderView renderView,
                           LifecycleOwner owner, LifecycleOwnerImpl lifecycleOwner) {
            // All fields are set before bindView, because host events replayed by addObserver may
            // reach makeActive, which reads renderView and ownerImpl.
            this.coordinator = coordinator;
            this.viewRef = new WeakReference<>(view);
            this.renderView = renderView;
            this.owner = owner;
            this.ownerImpl = lifecycleOwner;

            // 关联
            bindView(view, owner);
        }

        /**
         * Repeating it is a no-op: DESTROYED is not at least CREATED and the observer is already
         * null. An entry still INITIALIZED is left there rather than moved to DESTROYED.
         */
        public void destroy() {
            // From RESUMED this dispatches ON_PAUSE, ON_STOP and ON_DESTROY to the RenderView,
            // whose own observer then unregisters.
            if (getOwnerImpl().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                getOwnerImpl().getLifecycle().setCurrentState(Lifecycle.State.DESTROYED);
            }
            LifecycleEventObserver baseLifecycle = this.observer;
            if (baseLifecycle != null) {
                LCVUEView v = getView();
                if (null != v) {
                    v.setRenderStatusListener(null);
                }
                this.renderListener = null;
                LifecycleOwner vmLifecycleOwner = getOwner();
                vmLifecycleOwner.getLifecycle().removeObserver(baseLifecycle);
                this.observer = null;
            }
        }

        public LifecycleOwnerImpl getOwnerImpl() {
            return ownerImpl;
        }

        public LifecycleOwner getOwner() {
            return owner;
        }

        public RenderView getRenderView() {
            return renderView;
        }

        public LCVUEView getView() {
            return viewRef.get();
        }

        public final void bindView(LCVUEView view, LifecycleOwner owner) {
            this.renderListener = new RenderStatusListener() {

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    return peekRenderView(RenderEntry.this).onTouchEvent(event);
                }

                @Override
                public void onSizeChanged(int width, int height) {
                    peekRenderView(RenderEntry.this).setSize(width, height);
                }

                @Override
                public void onOrientationChanged(boolean portrait) {
                    peekRenderView(RenderEntry.this).onOrientationChanged(portrait);
                }

                @Override
                public void onViewDetached() {
                    // Blocking first makes the pause, stop and surface teardown that destroy()
                    // dispatches send nothing to the proxy.
                    peekRenderView(RenderEntry.this).markBlocked();
                    peekCoordinator(RenderEntry.this).removeView(RenderEntry.this);
                    destroy();
                }

                @Override
                public void onSurfaceDestroyed(Surface surface) {
                    peekRenderView(RenderEntry.this).clearSurface();
                }

                @Override
                public void onSurfaceChanged(Surface surface) {
                    peekRenderView(RenderEntry.this).setSurface(surface);
                }
            };
            view.setRenderStatusListener(this.renderListener);

            // Kept in a field so destroy() can remove exactly this observer from the host owner.
            this.observer = (source, event) -> {
                RenderEntry.this.onLifecycleEvent(source, event);
            };
            owner.getLifecycle().addObserver(observer);
        }

        /**
         * Host ON_CREATE, ON_START and ON_STOP are only logged.
         */
        public final void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event evt) {
            LogUtils.info("LCVUEViewLifecycleStateChanged source:" + source + " :who:"
                    + getRenderView() + " event:" + evt);
            if (evt == Lifecycle.Event.ON_RESUME) {
                coordinator.makeActive(this);
            } else if (evt == Lifecycle.Event.ON_PAUSE) {
                coordinator.makeInactive(this);
            } else if (evt == Lifecycle.Event.ON_DESTROY) {
                // Same order as onViewDetached but without blocking, so the LOST_FOCUS, PAUSE,
                // TERM_WINDOW and STOP commands that destroy() triggers still reach the proxy.
                coordinator.removeView(this);
                destroy();
            }
        }

        public static RenderView peekRenderView(RenderEntry holder) {
            return holder.renderView;
        }

        public static LifecycleCoordinator peekCoordinator(RenderEntry holder) {
            return holder.coordinator;
        }

    }

    /**
     * Each view gets a fresh registry starting at INITIALIZED; only the coordinator changes its
     * state.
     */
    public static final class LifecycleOwnerImpl implements LifecycleOwner {
        public final OwnerLifecycle lifecycleRegistry = new OwnerLifecycle(this);

        @Override
        public OwnerLifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }

    /**
     * Lets getLifecycle() return a type with setCurrentState, so callers need no cast.
     */
    public static final class OwnerLifecycle extends LifecycleRegistry {

        public OwnerLifecycle(LifecycleOwnerImpl provider) {
            super(provider);
        }
    }
}
