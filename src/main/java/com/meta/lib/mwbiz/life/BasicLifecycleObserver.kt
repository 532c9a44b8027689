/*
 * Delivers versioned values to an Observer only while a LifecycleOwner is at least minState, and
 * drops any value whose version is not newer than the last one delivered. postValue switches to
 * the main dispatcher and either delivers the value at once or, for sticky observers, holds the
 * latest value. onStateChanged records each new state and replays that held value once the owner
 * reaches minState again.
 */
package com.meta.lib.mwbiz.life

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class BasicLifecycleObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val sticky: Boolean,
    private val observer: Observer<T>,
    private val minState: Lifecycle.State = Lifecycle.State.RESUMED
) : LifecycleEventObserver, CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val currentState = AtomicReference(lifecycleOwner.lifecycle.currentState)

    /**
     * Starts at -1, so a first post with version 0 or higher is delivered, while a second post
     * with version 3 after version 3 is ignored.
     */
    private val lastVersion = AtomicInteger(-1)
    private val pendingValue = AtomicReference<Pair<Int, T>?>(null)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        currentState.set(event.targetState)
        // don't send a pending event to an inactive observer
        if (event.targetState.isAtLeast(minState)) {
            // Taking the pending value also clears it, so it is replayed at most once.
            pendingValue.getAndSet(null)?.run {
                if (lastVersion.get() < first) {
                    lastVersion.set(first)
                    observer.onChanged(second)
                }
            }
        }
    }

    fun isDestroyed(): Boolean {
        return currentState.get() == Lifecycle.State.DESTROYED
    }

    fun postValue(value: T, version: Int) = launch(Dispatchers.Main) {
        val state = currentState.get() ?: return@launch // no lifecycle attached
        // DESTROYED ranks below INITIALIZED, so posts made after destruction are dropped.
        if (!state.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return@launch
        }
        if (state.isAtLeast(minState)) {
            if (lastVersion.get() < version) {
                lastVersion.set(version)
                observer.onChanged(value)
            }
        } else {
            // inactive: sticky observers keep the value until they become active
            pendingValue.set(if (sticky) version to value else null)
        }
    }
}
