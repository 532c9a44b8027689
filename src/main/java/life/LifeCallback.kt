/*
 * Contract for a versioned value holder with lifecycle-bound observers, flows and named callbacks.
 * The defaults are non-sticky delivery and a minimum owner state of RESUMED.
 */
package life

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.Flow

interface LifeCallback<T> {

    fun setValue(value: T)

    fun removeObserver(owner: LifecycleOwner)

    fun flow(
        owner: LifecycleOwner,
        sticky: Boolean = false,
        minState: Lifecycle.State = Lifecycle.State.RESUMED
    ): Flow<T>

    fun observe(
        owner: LifecycleOwner,
        sticky: Boolean = false,
        minState: Lifecycle.State = Lifecycle.State.RESUMED,
        observer: Observer<T>
    )

    fun addCallback(name: String, sticky: Boolean = false, observer: Observer<T>)

    fun removeCallback(name: String)
}
