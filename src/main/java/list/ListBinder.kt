package list

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.talrotix.gpark.ui.view.LoadingView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows a paged list's state: the loading view while the first page loads (with retry on an
 * error), the empty view with its message once the list has ended with no item.
 */
object ListBinder {

    fun bindList(
        adapter: PagingDataAdapter<*, *>,
        lifecycleOwner: LifecycleOwner,
        loadingView: LoadingView,
        emptyView: TextView,
        emptyMessage: String,
    ) {
        emptyView.text = emptyMessage
        loadingView.setOnRetryListener { adapter.retry() }
        lifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { states ->
                when (val refresh = states.refresh) {
                    is LoadState.Loading -> if (adapter.itemCount == 0) loadingView.showLoading() else loadingView.hide()
                    is LoadState.Error -> if (adapter.itemCount == 0) loadingView.showError(refresh.error.message) else loadingView.hide()
                    is LoadState.NotLoading -> loadingView.hide()
                }
                emptyView.isVisible = states.refresh is LoadState.NotLoading &&
                    states.append.endOfPaginationReached && adapter.itemCount == 0
            }
        }
    }
}
