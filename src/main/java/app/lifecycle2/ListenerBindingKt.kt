/*
 * Keeps the listener registered only between the owner's start and stop, using bindStartStop.
 */
package app.lifecycle2

import androidx.lifecycle.LifecycleOwner
import observable.ListenerRegistry

fun ListenerRegistry.bindWhileStarted(
    lifecycle: LifecycleOwner,
    listener: ListenerRegistry.Listener
) {
    lifecycle.bindStartStop({ addListener(listener) }, { removeListener(listener) })
}
