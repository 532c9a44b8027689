/*
 * Forwards every lifecycle event to a callback along with this wrapper, so the callback can refer
 * to the registered observer.
 */
package com.meta.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverWrapper(private val callback: (LifecycleObserverWrapper, LifecycleOwner, Lifecycle.Event) -> Unit) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        callback(this, source, event)
    }
}
