package base

import app.core.BaseViewModel
import com.airbnb.mvrx.MavericksState

/**
 * A view model of a paged list: [refresh] loads the first page again, [loadMore] the next one.
 */
abstract class BaseLoadMoreViewModel<S : MavericksState>(initialState: S) : BaseViewModel<S>(initialState) {

    abstract fun refresh()

    abstract fun loadMore()
}
