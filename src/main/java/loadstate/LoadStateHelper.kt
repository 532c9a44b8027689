package loadstate

import androidx.paging.LoadState

/**
 * Keeps the state of a paged list's next-page load and its retry action; [setData] is handed each
 * new state.
 */
class LoadStateHelper(private val retry: () -> Unit) {

    var state: LoadState = LoadState.NotLoading(false)
        private set

    fun setData(state: LoadState) {
        this.state = state
    }
}
