package app.startup2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ConcurrentHashMap

/** The engine's states the host watches: the engine download's progress and the engine's events. */
object StartupFlows {
    /** The latest value posted, to owners' observers, and to callbacks kept under the key it was posted with. */
    class State<T> {
        private val data = MutableLiveData<T>()
        private val callbacks = ConcurrentHashMap<String, (T) -> Unit>()

        fun post(value: T, key: String = "") {
            data.postValue(value)
            callbacks[key]?.invoke(value)
        }

        fun flow(owner: LifecycleOwner, block: (T) -> Unit) = data.observe(owner) { block(it) }

        fun addCallback(key: String, block: (T) -> Unit) { callbacks[key] = block }

        fun asFlow(): Flow<T> = data.asFlow()
    }

    /** The engine download's progress, 0..1. */
    val ageScaleState = State<Float>()
    /** The engine's events by name, each with its first argument. */
    val stringState = State<String>()

    /**
     * Whether the avatar loading shows the role game's own load reports (RoleGameLoadStatusListener)
     * rather than the engine download's progress: nothing in this version posts [ageScaleState].
     */
    fun isNewProgressEnabled(): Boolean = true
}
