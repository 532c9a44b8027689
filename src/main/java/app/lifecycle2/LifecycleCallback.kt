/*
 * Holds a concurrent set of callbacks, kept as map keys, and runs blocks against each of them.
 * observe ties a callback to a LifecycleOwner and removes it on ON_DESTROY. post and
 * forEachCallbackOnMainThread deliver on the main thread through GlobalScope. Adding the same
 * callback twice keeps one entry.
 */
package app.lifecycle2

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LifecycleCallback<Callback> {
    companion object {
        private val lock = Any()
        private val mainThread by lazy { Looper.getMainLooper().thread }
    }

    private val callbacks by lazy {
        ConcurrentHashMap<Callback, Any>()
    }

    fun addCallback(callback: Callback?) {
        if (callback == null) return
        callbacks.put(callback, lock)
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    fun forEachCallback(block: Callback.() -> Unit) {
        // ConcurrentHashMap iteration tolerates changes during the loop, so a callback may remove
        // itself while being called.
        callbacks.forEach { entry ->
            entry.key.block()
        }
    }

    fun forEachCallbackOnMainThread(block: Callback.() -> Unit) {
        runMainThread {
            forEachCallback(block)
        }
    }

    fun callbackCount(): Int {
        return callbacks.size
    }

    val isOnMainThread: Boolean get() = mainThread == Thread.currentThread()
    fun observe(owner: LifecycleOwner, callback: Callback?) {
        if (callback == null) return
        // observe throws on any other thread, because it registers a lifecycle observer.
        if (!this.isOnMainThread) {
            throw Exception("observe must main thread")
        }
        // A destroyed owner sends no further ON_DESTROY, so the callback would never be removed.
        // It is skipped instead.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                    removeCallback(callback)
                }
            }
        }
        addCallback(callback)
        owner.lifecycle.addObserver(observer)
    }

    fun post(block: Callback.() -> Unit) {
        // This always posts through the main dispatcher, even from the main thread, so delivery
        // happens later. runMainThread instead runs inline when already on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            this@LifecycleCallback.forEachCallback(block)
        }
    }

    fun removeCallback(callback: Callback?) {
        if (callback == null) return
        callbacks.remove(callback)
    }

    fun runMainThread(runnable: Runnable) {
        if (this.isOnMainThread) {
            runnable.run()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                runnable.run()
            }
        }
    }
}
