package app.core

import android.os.Looper
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.Dispatchers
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

    fun isMainThread() = mainThread == Thread.currentThread()

    fun runOnMainThread(block: () -> Unit) {
        // Runs the block at once on the main thread and otherwise posts it to viewModelScope on
        // Main; runCatching swallows anything the inline call throws.
        runCatching { if (isMainThread()) block() else viewModelScope.launch(Dispatchers.Main) { block() } }
    }
}
