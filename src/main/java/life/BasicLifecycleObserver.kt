/*
 * Forwards versioned values to one Observer, gated by the owner's lifecycle state. It registers
 * itself on the owner when constructed and records the target state of each event. postValue runs
 * on the main dispatcher and delivers at once when that state is at least minState; otherwise it
 * parks the value if sticky. When a later event reaches minState, the parked value is delivered
 * unless a newer version already was.
 */
package life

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
    owner: LifecycleOwner,
    private val sticky: Boolean,
    private val observer: Observer<T>,
    private val minState: Lifecycle.State = Lifecycle.State.RESUMED
) : LifecycleEventObserver, CoroutineScope {

    private val scope = MainScope()
    private val state = AtomicReference<Lifecycle.State?>(owner.lifecycle.currentState)
    private val lastVersion = AtomicInteger(-1)
    /**
     * This is a single slot that keeps only the latest parked value; for example, versions 2 then
     * 3 arriving while STARTED under a RESUMED minState leave only version 3.
     */
    private val pendingValue = AtomicReference<Pair<Int, T?>?>()

    init {
        owner.lifecycle.addObserver(this)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.set(event.targetState)
        if (event.targetState.isAtLeast(minState)) {
            // Deliver a value that arrived while the owner was below minState
            pendingValue.getAndSet(null)?.let {
                if (lastVersion.get() < it.first) {
                    lastVersion.set(it.first)
                    observer.onChanged(it.second as T)
                }
            }
        }
    }

    fun isDestroyed() = state.get() == Lifecycle.State.DESTROYED

    fun postValue(value: T?, version: Int) = launch(Dispatchers.Main) {
        val state = this@BasicLifecycleObserver.state.get() ?: return@launch
        // DESTROYED ranks below INITIALIZED, so a destroyed owner receives nothing.
        if (state.isAtLeast(Lifecycle.State.INITIALIZED)) {
            if (state.isAtLeast(minState)) {
                if (lastVersion.get() < version) {
                    lastVersion.set(version)
                    observer.onChanged(value as T)
                }
            } else {
                // Without sticky the slot is cleared, so a value missed below minState is never
                // delivered later.
                val pending = if (sticky) Pair(version, value) else null
                pendingValue.set(pending)
            }
        }
    }
}
