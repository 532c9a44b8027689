package render;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meta.verse.bridge.isolate.proxy.lcv.LCVUEView;

/** Ties each lifecycle-driven engine view to its owner's lifecycle until the owner is destroyed. */
public class ViewLifecycleRegistry {
    public void addView(LCVUEView view, LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                view.onOwnerLifecycleEvent(event);
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
