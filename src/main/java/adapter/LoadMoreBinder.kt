package adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

/** A pull on [refreshLayout] reloads the adapter's list; the layout spins while the list reloads. */
fun PagingDataAdapter<*, *>.bindLoadMore(owner: LifecycleOwner, refreshLayout: SwipeRefreshLayout) {
    refreshLayout.setOnRefreshListener { refresh() }
    owner.lifecycleScope.launch {
        loadStateFlow.collect { refreshLayout.isRefreshing = it.refresh is LoadState.Loading }
    }
}
