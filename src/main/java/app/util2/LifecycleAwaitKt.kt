/*
 * Suspends a coroutine until the bridge's lifecycle delivers a given event. It uses a one-shot
 * observer that removes itself before resuming, and that is also removed if the coroutine is
 * cancelled. awaitEvent waits for any chosen event. awaitPause waits for ON_PAUSE and calls
 * suspendEngine after registering.
 */
package app.util2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger2
import app.startup2.MetaVerseBridge
import kotlin.coroutines.resume

suspend fun MetaVerseBridge.awaitEvent(event: Lifecycle.Event) =
    kotlinx.coroutines.suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event2: Lifecycle.Event) {
                run {
                    Logger2.log("untilReceived onStateChanged event:" + event2)
                }
                if (event2 == event) {
                    getLifecycle().removeObserver(this)
                    cancellableContinuation.resume(Unit)
                }
            }
        }
        // addObserver replays events up to the current state, so an event already passed resumes
        // at once. For example, ON_CREATE on a resumed owner resumes immediately.
        getLifecycle().addObserver(observer)
        cancellableContinuation.invokeOnCancellation { getLifecycle().removeObserver(observer) }
    }

suspend fun MetaVerseBridge.awaitPause() =
    kotlinx.coroutines.suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event2: Lifecycle.Event) {
                run {
                    Logger2.log("suspendAwait onStateChanged event:" + event2)
                }
                if (event2 == Lifecycle.Event.ON_PAUSE) {
                    getLifecycle().removeObserver(this)
                    cancellableContinuation.resume(Unit)
                }
            }
        }
        getLifecycle().addObserver(observer)
        cancellableContinuation.invokeOnCancellation { getLifecycle().removeObserver(observer) }
        // This is called after the observer is in place, so an ON_PAUSE raised by this call is not
        // missed.
        suspendEngine()
    }
