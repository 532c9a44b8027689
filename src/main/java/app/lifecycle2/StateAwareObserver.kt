/*
 * Runs action after any event that leaves the lifecycle in targetState, passing itself so the
 * action can dispose. With oneShot it removes itself after the first run. It also removes itself
 * once the lifecycle reaches DESTROYED.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DisposableHandle

internal class StateAwareObserver(
    private val lifecycle: Lifecycle,
    private val targetState: Lifecycle.State,
    private val oneShot: Boolean,
    private val action: DisposableHandle.() -> Unit
) : DisposableHandle,
    LifecycleEventObserver {
    override fun dispose() {
        lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState == targetState) {
            action(this)
            if (oneShot) {
                dispose()
            }
        }
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            dispose()
        }
    }
}
