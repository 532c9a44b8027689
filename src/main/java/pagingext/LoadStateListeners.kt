package pagingext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import choosehut.MainHutAdapter
import com.talrotix.gpark.ui.view.LoadingView

/**
 * Shows the first load of [this] list on [loadingView] (loading, then the error with a retry, or
 * [emptyText] when given and nothing came) and tells [onEmpty] after each first load whether the
 * list is empty; the listener is removed when [owner] is destroyed.
 */
fun MainHutAdapter.addLoadStateListener(
    owner: LifecycleOwner,
    loadingView: LoadingView,
    emptyText: String?,
    onEmpty: (Boolean) -> Unit
) {
    loadingView.setOnRetryListener { retry() }
    val listener: (CombinedLoadStates) -> Unit = { states ->
        when (val refresh = states.refresh) {
            is LoadState.Loading -> if (itemCount == 0) loadingView.showLoading()
            is LoadState.Error -> if (itemCount == 0) loadingView.showError(refresh.error.message) else loadingView.hide()
            is LoadState.NotLoading -> {
                val isEmpty = itemCount == 0
                if (isEmpty && emptyText != null) loadingView.showEmpty(emptyText) else loadingView.hide()
                onEmpty(isEmpty)
            }
        }
    }
    addLoadStateListener(listener)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeLoadStateListener(listener)
    })
}
