/*
 * Keeps one latest value with a version counter and pushes each new value to two kinds of
 * listeners: lifecycle-bound observers keyed by owner, and named callbacks with no lifecycle.
 * Every write, registration and removal runs under a lock on this instance, so each version number
 * is assigned and fanned out in one step. BasicLifecycleObserver and BasicObserver carry out the
 * delivery and skip versions they have already seen. Sticky registrations get the stored value at
 * once, but only after the first setValue.
 */
package life

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class BasicLifeCallback<T> : LifeCallback<T> {
    /**
     * Starts at -1 to mean no value yet, so the first setValue makes it 0 and the sticky checks
     * compare against -1.
     */
    private val version = AtomicInteger(-1)
    private val value = AtomicReference<T?>(null)
    /**
     * Holds one observer per owner, so observing again with the same owner replaces the entry.
     */
    private val observers = ConcurrentHashMap<LifecycleOwner, BasicLifecycleObserver<T>>()
    private val namedObservers = ConcurrentHashMap<String, BasicObserver<T>>()

    override fun setValue(value: T) {
        synchronized(this) {
            this.value.set(value)
            val version = version.addAndGet(1)
            for ((key, observer) in observers) {
                // Observers whose lifecycle has ended are dropped lazily here
                if (observer.isDestroyed()) {
                    observers.remove(key)
                } else {
                    observer.postValue(value, version)
                }
            }
            for ((_, observer) in namedObservers) {
                observer.postValue(value, version)
            }
        }
    }

    override fun removeObserver(owner: LifecycleOwner) {
        synchronized(this) {
            val observer = observers.remove(owner)
        }
    }

    override fun flow(owner: LifecycleOwner,
                      sticky: Boolean,
                      minState: Lifecycle.State): Flow<T> = flow {
        // Bridge the observer callbacks into the flow through a conflated channel
        val ch = Channel<T>(Channel.CONFLATED)
        this@BasicLifeCallback.observe(owner = owner, sticky = sticky, minState = minState) {
            ch.trySend(it)
        }
        // Reads back the entry that observe just stored, so the finally block removes it only if
        // it is still this flow's observer and leaves a later registration for the same owner in
        // place.
        val registered = observers[owner]
        try {
            // Collection runs until the collecting coroutine is cancelled, and the conflated
            // channel keeps only the newest unread value.
            for (value in ch) emit(value)
        } finally {
            registered?.let { observers.remove(owner, it) }
        }
    }

    override fun observe(
        owner: LifecycleOwner,
        sticky: Boolean,
        minState: Lifecycle.State,
        observer: Observer<T>
    ) {
        synchronized(this) {
            val lifecycleObserver = BasicLifecycleObserver(owner, sticky, observer, minState)
            observers[owner] = lifecycleObserver
            // The owner's entry goes when it is destroyed, so a destroyed owner is not held.
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) observers.remove(owner, lifecycleObserver)
            })
            if (sticky && version.get() > -1)
                lifecycleObserver.postValue(value.get(), version.get())
        }
    }

    override fun addCallback(
        name: String,
        sticky: Boolean,
        observer: Observer<T>
    ) {
        synchronized(this) {
            val version = BasicObserver(observer)
            // An empty name falls back to the observer's hash code as the key, and reusing a name
            // replaces the earlier callback.
            val finalName = name.ifEmpty { observer.hashCode().toString() }
            namedObservers[finalName] = version
            if (sticky && this.version.get() > -1)
                version.postValue(value.get(), this.version.get())
        }
    }

    override fun removeCallback(name: String) {
        synchronized(this) {
            val callback = namedObservers.remove(name)
        }
    }
}
