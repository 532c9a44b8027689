package app.core

import android.os.Looper
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseViewModel<S : MavericksState>(initialState: S) : AndroidMavericksViewModel<S>(initialState) {

    companion object {
        private val mainThread by lazy {
            Looper.getMainLooper().thread
        }
    }

    override fun toString(): String {
        return "${super.toString()}:${Integer.toHexString(this.hashCode())}"
    }

    fun snapshotState(): S = withState(this) { it }

    /** The state as it is now (e.g. when a request's result is mapped). */
    val oldState: S get() = snapshotState()

    /**
     * Runs [block] and reduces each of its states (Loading, then Success or Fail) into the state,
     * like Mavericks' execute; callable from helpers outside the view model's own members.
     */
    fun <T> execute(block: suspend () -> T, reducer: S.(Async<T>) -> S): Job = block.execute(reducer = reducer)

    fun <T> execute(flow: Flow<T>, reducer: S.(Async<T>) -> S): Job = flow.execute(reducer = reducer)

    fun isMainThread() = mainThread == Thread.currentThread()

    fun runOnMainThread(block: () -> Unit) {
        // Runs the block at once on the main thread and otherwise posts it to viewModelScope on
        // Main; runCatching swallows anything the inline call throws.
        runCatching { if (isMainThread()) block() else viewModelScope.launch(Dispatchers.Main) { block() } }
    }
}
