/*
 * Drives a paged demo list: refresh loads the first page into refresh, and loadMore appends later
 * pages while tracking in loadMore whether the end was reached. Each async result is folded into
 * state through an intercept lambda. Construction starts three things: a refresh, a page-flow
 * counter that chooses the toast text, and an initial-page fetch for myGameIds. The companion
 * builds instances with the repository resolved from Koin.
 */
package com.talrotix.gpark.ui.developer.viewmodel

import android.content.ComponentCallbacks
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.logging.Logger2
import app.model.text.LoadEnd
import org.koin.android.ext.android.get
import app.data.repository.DemoRepository
import app.resources.ResourceIds
import app.result.util.ResultUtils

class DemoListViewModel(
    private val repository: DemoRepository,
    initialState: DemoListViewModelState
) : BaseViewModel<DemoListViewModelState>(initialState) {

    init {
        refresh()
        execute(repository.getPageFlow(), intercept = { state, async ->
            state.copy(testCount = async)
        })
        // Each collected counter value is handed to buildTestState, so toastMsg is rebuilt on
        // every emission of the page flow.
        collectMvrx(DemoListViewModelState::testCount) {
            Logger2.log("anxindebug testCount:${it}")
            setState { buildTestState(it) }
        }
        fetchInitialGames()
    }

    // Picks a toast message variant from the counter value
    private fun DemoListViewModelState.buildTestState(count: Int): DemoListViewModelState {
        return copy(
            toastMsg = when (count % 5) {
                0 -> toastMsg.withRes(ResourceIds.demoToast)
                1 -> toastMsg.withRes(ResourceIds.demoToastOneArg, count)
                2 -> toastMsg.withRes(ResourceIds.demoToastTwoArgs, count, count)
                3 -> toastMsg.withResList(ResourceIds.demoToastTwoArgs, listOf(count, count))
                else -> toastMsg.withText("ok----$count")
            }
        )
    }

    fun loadMore(pageSize: Int = 20) {
        return withState { state ->
            Logger2.log("anxindebug loadMore")
            // With no items there is no last id to page from, so nothing is requested.
            if (state.items.isEmpty()) {
                return@withState
            }
            // Ignoring calls while a page is loading keeps repeated calls from firing duplicate
            // requests.
            if (state.loadMore is Loading) {
                return@withState
            }
            // The next page starts after the last loaded id, so a list ending at id 41 requests
            // from 42.
            val id = state.items.last().id + 1
            val action =
                repository.getDemoListSuspend(state.key, pageSize, id)
            // An empty page yields LoadEnd(true), which marks the end of the data. Fail and
            // Loading keep a LoadEnd only when they carry a page.
            executeAsync(action, intercept = { newState, async ->
                // Merge the new page into the current list
                val r = ResultUtils.zipLists(newState.refresh, async)
                val l: Async<LoadEnd> = when (async) {
                    is Fail -> Fail(async.error, async()?.let { LoadEnd(it.isEmpty()) })
                    is Loading -> Loading(async()?.let { LoadEnd(it.isEmpty()) })
                    is Success -> Success(LoadEnd(async().isEmpty()))
                    Uninitialized -> Uninitialized
                }
                newState.copy(refresh = r, loadMore = l)
            })
        }
    }

    fun refresh(pageSize: Int = 20) {
        return withState { state ->
            Logger2.log("anxindebug refresh")
            // A refresh already in flight is not restarted.
            if (state.refresh is Loading) {
                return@withState
            }
            // A refresh always starts from offset 0 with the state's key.
            val action = repository.getDemoList(state.key, pageSize, 0)
            // Only a successful refresh resets loadMore to Uninitialized, so paging starts over. A
            // failed or still-loading refresh leaves the previous paging state as it was.
            execute(action, prop = DemoListViewModelState::refresh, intercept = { state, async ->
                state.copy(
                    refresh = async,
                    loadMore = (if (async is Success) Uninitialized else state.loadMore)
                )
            })
        }
    }

    fun fetchInitialGames() {
        executeAsync(repository.getInitialPage(), intercept = { state, async ->
            state.copy(myGameIds = async)
        })
    }

    companion object : KoinViewModelFactory<DemoListViewModel, DemoListViewModelState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: DemoListViewModelState
        ): DemoListViewModel {
            // androidContext.get() resolves the DemoRepository through Koin.
            return DemoListViewModel(androidContext.get(), state)
        }
    }
}
