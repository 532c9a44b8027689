package com.meta.verse.bridge.isolate.proxy.lcv;

import androidx.lifecycle.Lifecycle;

/** An engine view whose rendering follows the lifecycle of the screen that owns it. */
public interface LCVUEView {
    void onOwnerLifecycleEvent(Lifecycle.Event event);
}
