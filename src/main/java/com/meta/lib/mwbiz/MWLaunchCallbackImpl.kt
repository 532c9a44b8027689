/*
 * Fans a value out under one lock: an owner's observers get it only while that owner is resumed,
 * and global ones get it every time.
 */
package com.meta.lib.mwbiz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class MWLaunchCallbackImpl<T> : MWLaunchCallback<T>, LifecycleEventObserver {

    companion object {
        /**
         * Shared by every instance, so all callbacks of any type serialize on this one lock.
         */
        private val lock = Any()
    }

    /**
     * Keyed by owner, and insertion order sets the dispatch order.
     */
    private val observers = LinkedHashMap<LifecycleOwner, MutableSet<Observer<in T>>>()

    private val globalObservers = ArrayList<Observer<in T>>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Drops the destroyed owner's whole observer set.
        if (event == Lifecycle.Event.ON_DESTROY) {
            synchronized(lock) {
                observers.remove(source)
            }
        }
    }

    fun dispatch(o: T) {
        synchronized(lock) {
            // Owner-bound observers are only notified while their owner is resumed
            for ((owner, observerSet) in observers) {
                if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    for (observer in observerSet) {
                        // Exceptions are swallowed so one failing observer does not stop the rest.
                        runCatching { observer.onChanged(o) }
                    }
                }
            }
            for (observer in globalObservers) {
                runCatching { observer.onChanged(o) }
            }
        }
    }
}
