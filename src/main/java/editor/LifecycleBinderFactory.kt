package editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.u79f_2

object LifecycleBinderFactory {

    /**
     * Each call makes a new binding that already observes lifecycleOwner and holds this one
     * listener.
     */
    fun <T> bind(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        listener: u79f_2<T>
    ): BaseLifecycle<T> {
        return LifecycleBindingImpl<T>(lifecycleOwner).apply {
            addListener(state, listener)
        }
    }
}
