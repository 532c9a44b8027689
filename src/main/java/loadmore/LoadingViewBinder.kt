package loadmore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.talrotix.gpark.ui.view.LoadingView
import kotlinx.coroutines.launch

/**
 * The loading view follows the adapter's first load: loading, an error with retry, empty, or
 * hidden once there are items.
 */
fun PagingDataAdapter<*, *>.bindLoadingView(owner: LifecycleOwner, loadingView: LoadingView) {
    loadingView.setOnRetryListener { retry() }
    owner.lifecycleScope.launch {
        loadStateFlow.collect {
            when {
                itemCount > 0 -> loadingView.hide()
                it.refresh is LoadState.Loading -> loadingView.showLoading()
                it.refresh is LoadState.Error -> loadingView.showError()
                else -> loadingView.showEmpty()
            }
        }
    }
}
