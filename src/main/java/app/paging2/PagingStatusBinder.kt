/*
 * Binds a paging adapter's load states to a screen's loading view, empty state and pull-to-refresh
 * layout. Each extension function first sets refresh and retry listeners. It then collects the
 * adapter's loadStateFlow in the owner's lifecycleScope. Within each emission the refresh state is
 * handled before the append state, so the append branch has the final say over anything both set.
 * The variants differ in how the empty state is shown: as a separate view, as text on the loading
 * view, or through a Boolean callback.
 */
package app.paging2

import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout
import timber.log.Timber

/**
 * Uses view as the empty state and toggles loadingView and the refresh spinner; any of the three
 * may be null and is then skipped.
 */
fun BasePagingBindingAdapter<*, *>.bindStatusAndRefresh(
    lifecycleOwner: LifecycleOwner,
    loadingView: LoadingView?,
    view: View?,
    refreshLayout: MetaRefreshLayout?
) {
    // Pulling the layout reloads through the adapter's refresh(), while the loading view's retry
    // action calls retry() instead.
    refreshLayout?.setOnRefreshListener {
        refresh()
    }
    loadingView?.setOnRetryListener {
        retry()
    }

    // launchWhenCreated suspends collection while the owner is below CREATED, and lifecycleScope
    // cancels it when the owner is destroyed.
    lifecycleOwner.lifecycleScope.launchWhenCreated {
        loadStateFlow.collect { loadStates ->
            Timber.tag("Refresh state").d("Refresh State:$loadStates")
            // A refresh Error falls into the empty else branch and changes nothing here; the
            // append block below still runs.
            when (val refreshState = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    // Empty means no items and paging ended; e.g. itemCount 0 with
                    // endOfPaginationReached false hides view, though an append NotLoading in the
                    // same emission shows it again.
                    if (itemCount == 0 && refreshState.endOfPaginationReached) {
                        view?.visibility = View.VISIBLE
                    } else {
                        view?.visibility = View.GONE
                    }
                }

                is LoadState.Loading -> {
                    view?.visibility = View.GONE
                }

                else -> {}
            }
            // This when covers all three LoadState subtypes, so it acts on every emission.
            when (loadStates.append) {
                is LoadState.NotLoading -> {
                    loadingView?.visibility = View.GONE
                    refreshLayout?.isRefreshing = false
                    // Unlike the refresh branch, endOfPaginationReached is not checked here, so a
                    // zero item count alone shows view.
                    view?.visibility =
                        if (itemCount == 0) View.VISIBLE else View.GONE
                }

                is LoadState.Loading -> {
                    view?.visibility = View.GONE
                    // With items already listed, loadingView is left untouched, so loading more
                    // pages does not cover the list.
                    if (itemCount == 0) {
                        loadingView?.setVisibility(View.VISIBLE)
                        loadingView?.showLoading()
                    }
                }

                is LoadState.Error -> {
                    // The error display is only used for an empty list; with items present only
                    // the spinner and view are reset.
                    if (itemCount == 0) {
                        loadingView?.showError()
                    }
                    refreshLayout?.isRefreshing = false
                    view?.visibility = View.GONE
                }
            }
        }
    }
}


/**
 * Same flow as bindStatusAndRefresh, but loadingView itself draws the empty state with text and an
 * optional icon.
 */
fun BasePagingBindingAdapter<*, *>.bindStatusWithText(
    lifecycleOwner: LifecycleOwner,
    loadingView: LoadingView?,
    refreshLayout: MetaRefreshLayout?,
    text: String,
    @DrawableRes icon: Int? = null,
    callback: (() -> Unit)? = null,
) {
    refreshLayout?.setOnRefreshListener {
        // invoke() returns Unit, which is non-null, so refresh() runs only when callback is null;
        // a given callback replaces the adapter refresh.
        callback?.invoke() ?: refresh()
    }
    loadingView?.setOnRetryListener {
        retry()
    }

    lifecycleOwner.lifecycleScope.launchWhenCreated {
        loadStateFlow.collect { loadStates ->
            Timber.tag("Refresh state").d("Refresh State:$loadStates")
            when (val refreshState = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    if (itemCount == 0 && refreshState.endOfPaginationReached) {
                        loadingView?.showEmpty(text)
                    }
                }

                is LoadState.Loading -> {
                    loadingView?.hide()
                }

                else -> {}
            }
            when (loadStates.append) {
                is LoadState.NotLoading -> {
                    refreshLayout?.isRefreshing = false
                    if (itemCount == 0) {
                        // A null icon is passed on as 0.
                        loadingView?.showEmpty(text, icon ?: 0)
                    } else {
                        loadingView?.hide()
                    }
                }

                is LoadState.Loading -> {
                    if (itemCount == 0) {
                        // With zero items the loading indicator shows; otherwise loadingView is
                        // hidden so it does not overlay the list.
                        loadingView?.showLoading()
                    } else {
                        loadingView?.hide()
                    }
                }

                is LoadState.Error -> {
                    if (itemCount == 0) {
                        loadingView?.showError()
                    }
                    refreshLayout?.isRefreshing = false
                }
            }
        }
    }
}

// Reports through callback whether the empty state should be shown
fun BasePagingBindingAdapter<*, *>.bindStatusWithCallback(
    lifecycleOwner: LifecycleOwner,
    loadingView: LoadingView?,
    refreshLayout: MetaRefreshLayout?,
    callback: (Boolean) -> Unit
) {
    refreshLayout?.setOnRefreshListener {
        refresh()
    }
    loadingView?.setOnRetryListener {
        retry()
    }

    // callback can fire twice per emission, once from the refresh block when NotLoading or Loading
    // and once from the append block, whose value arrives last.
    lifecycleOwner.lifecycleScope.launchWhenCreated {
        loadStateFlow.collect { loadStates ->
            when (val refreshState = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    // True only for zero items and endOfPaginationReached; e.g. itemCount 0 with
                    // pages pending sends false, then append NotLoading may send true.
                    if (itemCount == 0 && refreshState.endOfPaginationReached) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }

                is LoadState.Loading -> {
                    callback.invoke(false)
                }

                else -> {}
            }
            when (loadStates.append) {
                is LoadState.NotLoading -> {
                    loadingView?.visibility = View.GONE
                    refreshLayout?.isRefreshing = false
                    // Here the zero count alone decides, without endOfPaginationReached.
                    callback.invoke(itemCount == 0)
                }

                is LoadState.Loading -> {
                    // Loading never reports empty, even with zero items, so the empty state stays
                    // off while loadingView shows loading.
                    callback.invoke(false)
                    if (itemCount == 0) {
                        loadingView?.setVisibility(View.VISIBLE)
                        loadingView?.showLoading()
                    }
                }

                is LoadState.Error -> {
                    if (itemCount == 0) {
                        loadingView?.showError()
                    }
                    refreshLayout?.isRefreshing = false
                    // Errors report false, leaving the error display to loadingView.
                    callback.invoke(false)
                }
            }
        }
    }
}

/**
 * Handles load states exactly as bindStatusWithText does, with the same parameters and defaults.
 */
fun BasePagingBindingAdapter<*, *>.bindStatusWithTextV2(
    lifecycleOwner: LifecycleOwner,
    loadingView: LoadingView?,
    refreshLayout: MetaRefreshLayout?,
    text: String,
    @DrawableRes icon: Int? = null,
    callback: (() -> Unit)? = null,
) {
    refreshLayout?.setOnRefreshListener {
        // As in bindStatusWithText, a non-null callback replaces the adapter refresh.
        callback?.invoke() ?: refresh()
    }
    loadingView?.setOnRetryListener {
        retry()
    }

    lifecycleOwner.lifecycleScope.launchWhenCreated {
        loadStateFlow.collect { loadStates ->
            Timber.tag("Refresh state").d("Refresh State:$loadStates")
            when (val refreshState = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    if (itemCount == 0 && refreshState.endOfPaginationReached) {
                        loadingView?.showEmpty(text)
                    }
                }

                is LoadState.Loading -> {
                    loadingView?.hide()
                }

                else -> {}
            }
            when (loadStates.append) {
                is LoadState.NotLoading -> {
                    refreshLayout?.isRefreshing = false
                    if (itemCount == 0) {
                        loadingView?.showEmpty(text, icon ?: 0)
                    } else {
                        loadingView?.hide()
                    }
                }

                is LoadState.Loading -> {
                    if (itemCount == 0) {
                        loadingView?.showLoading()
                    } else {
                        loadingView?.hide()
                    }
                }

                is LoadState.Error -> {
                    if (itemCount == 0) {
                        loadingView?.showError()
                    }
                    refreshLayout?.isRefreshing = false
                }
            }
        }
    }
}
