/*
 * Adapts a lambda into a lifecycle observer.
 */
package lifecycle.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AnalyticsTracker(
    @JvmField val handler: (AnalyticsTracker, LifecycleOwner, Lifecycle.Event) -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event is forwarded together with this observer instance, so the handler can refer
        // to the observer that received it.
        handler.invoke(this, source, event)
    }
}
