/*
 * Starts coroutines that collect a flow in three ways: in a given scope, tied to a lifecycle
 * state, or waiting for the first value under a timeout. The lifecycle overloads use the
 * lifecycle's own coroutine scope, so the collection is cancelled when that lifecycle is
 * destroyed.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

fun <T> Flow<T>.collectIn(scope: CoroutineScope, collector: FlowCollector<T>? = null) =
    scope.launch {
        if (collector != null) {
            collect(collector)
        } else {
            // With no collector, values are collected and dropped, so only the flow's side effects
            // run.
            collect()
        }
    }

fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
) =
    lifecycle.coroutineScope.launch {
        // flowWithLifecycle stops collecting below the given state and restarts the upstream flow
        // each time the state is reached again.
        flowWithLifecycle(lifecycle, state).collect(collector)
    }

fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
) = collectWithLifecycle(owner.lifecycle, state, collector)

suspend fun <R> Flow<R>.collectWithTimeout(timeoutMills: Long): R {
    var result: R? = null
    val scope = MainScope()
    val job = scope.launch {
        withTimeout(timeoutMills) {
            collect {
                result = it
                // Cancelling the scope right after the first value ends the collection, so result
                // holds the first emission only.
                scope.cancel("Complete")
            }
        }
    }
    job.join()
    // If no value arrives within timeoutMills, result is still null here.
    return result as R
}
