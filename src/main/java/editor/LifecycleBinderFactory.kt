/*
 * Creates a binding tied to the given owner, registers one listener under the given state, and
 * returns the binding as a BaseLifecycle.
 */
package editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

object LifecycleBinderFactory {

    fun <T> bind(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        listener: Observer<T>
    ): BaseLifecycle<T> {
        return LifecycleBindingImpl<T>(lifecycleOwner).apply {
            addListener(state, listener)
        }
    }
}
