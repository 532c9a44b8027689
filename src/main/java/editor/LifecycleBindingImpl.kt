/*
 * Watches a LifecycleOwner and keeps listeners grouped by lifecycle state. Each group is a set, so
 * adding the same listener twice under one state stores it once. On ON_DESTROY the binding
 * detaches itself from the lifecycle and clears every group.
 */
package editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.HashSet

class LifecycleBindingImpl<T>(
    private val lifecycleOwner: LifecycleOwner
) : BaseLifecycle<T>, LifecycleEventObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private val listeners = mutableMapOf<Lifecycle.State, HashSet<Observer<T>>>()

    // Unregisters itself and drops all listeners once the owner is destroyed.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            synchronized(lock) {
                lifecycleOwner.lifecycle.removeObserver(this)
                listeners.clear()
            }
        }
    }

    fun addListener(state: Lifecycle.State, listener: Observer<T>) {
        synchronized(lock) {
            var set = listeners[state]
            // The set for a state is created the first time that state is used.
            if (set == null) {
                set = hashSetOf()
                listeners[state] = set
            }
            set.add(listener)
        }
    }

    companion object {
        /**
         * The lock lives in the companion, so every binding instance shares one lock rather than
         * each having its own.
         */
        private val lock = Any()
    }
}
