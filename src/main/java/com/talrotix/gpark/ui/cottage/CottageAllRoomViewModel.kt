/*
 * Drives a paged list of cottage rooms: construction fetches page 1, and loadMore appends the next
 * page. Each public method reads the current state and passes it to a companion reducer, which
 * starts the fetch through execute and maps each Async result into a state copy. The room list,
 * the Async<LoadEnd> progress, pageNum and totalPage carry over between calls, and loadMore only
 * fetches after a first page has filled the list.
 */
package com.talrotix.gpark.ui.cottage

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.talrotix.gpark.data.model.room.CottageRoomList
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.model.text.LoadEnd
import org.koin.android.ext.android.get
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.viewmodel2.value

class CottageAllRoomViewModel(
    val repository: GparkApi,
    state: CottageAllRoomViewModelState,
) : BaseViewModel<CottageAllRoomViewModelState>(state){

    init {
        // Starts the first fetch as soon as the view model exists, so the screen needs no separate
        // trigger.
        loadFirstPage()
    }

    fun loadMore() {
        withState { state ->
            state.reduceLoadMore(this@CottageAllRoomViewModel, state)
        }
    }

    fun loadFirstPage() {
        withState { state ->
            state.reduceFirstPageLoad(this@CottageAllRoomViewModel, state)
        }
    }

    companion object :
        KoinViewModelFactory<CottageAllRoomViewModel, CottageAllRoomViewModelState>() {

        @JvmStatic
        fun CottageAllRoomViewModelState.reduceLoadMore(
            model: CottageAllRoomViewModel,
            state: CottageAllRoomViewModelState
        ) {
            // Paging waits for a non-empty first page, so an empty or failed first load blocks
            // loadMore until loadFirstPage runs again.
            if (state.roomList.isEmpty()) {
                return
            }
            // Ignores repeat calls while a next-page request is in flight, so fast scrolling
            // cannot fetch the same page twice.
            if (state.loadMore is Loading) {
                return
            }
            // Stops at the last page: with pageNum 3 and totalPage 3 nothing is fetched. Only the
            // first-page load sets totalPage.
            if (state.pageNum == state.totalPage) {
                return
            }
            // The reducer runs once for each Async state the fetch reports, and it uses the state
            // captured here as the list to append to.
            model.execute(model.repository.fetchCottageRooms(state.pageNum + 1)) {
                this.applyLoadMoreResult(state, it)
            }
        }

        @JvmStatic
        fun CottageAllRoomViewModelState.applyLoadMoreResult(
            originalState: CottageAllRoomViewModelState,
            result: Async<CottageRoomList>,
        ): CottageAllRoomViewModelState {
            // Loading and error results without data add nothing, so the list stays unchanged
            // until data arrives.
            val newValue = result.value?.houses ?: emptyList()
            // Appends to the captured list, and pageNum advances only on Success, for example from
            // 2 to 3 once page 3 arrives.
            val allHouses = originalState.roomList + newValue
            // LoadEnd carries whether the current page is the last one
            return this.copy(
                roomList = allHouses,
                loadMore = when(result){
                    is ApiResultError -> {
                        // An error keeps an end-of-list flag only when the result still carries
                        // data.
                        if (result.value == null){
                            ApiResultError<LoadEnd>(result.error)
                        }else{
                            ApiResultError<LoadEnd>(result.error,LoadEnd(result.value?.currentPage == result.value?.totalPage))
                        }
                    }
                    Uninitialized -> Uninitialized
                    is Loading -> {
                        if (result.value == null){
                            Loading<LoadEnd>()
                        }else{
                            Loading<LoadEnd>(LoadEnd(result.value?.currentPage == result.value?.totalPage))
                        }
                    }
                    is Success -> {
                        Success(
                            LoadEnd(result.value?.currentPage == result.value?.totalPage)
                        )
                    }
                },
                pageNum = if (result is Success) originalState.pageNum + 1 else originalState.pageNum
            )
        }

        @JvmStatic
        fun CottageAllRoomViewModelState.reduceFirstPageLoad(
            model: CottageAllRoomViewModel,
            state: CottageAllRoomViewModelState
        ) {
            // Always requests page 1, and the result is applied to the state captured at this
            // call, so a reload replaces the list instead of appending to it.
            model.execute(model.repository.fetchCottageRooms(1)) {
                state.applyFirstPageResult(it)
            }
        }

        @JvmStatic
        fun CottageAllRoomViewModelState.applyFirstPageResult(
            result: Async<CottageRoomList>,
        ): CottageAllRoomViewModelState {
            val newValue = result.value?.houses ?: emptyList()
            // Resets pageNum to 1 and takes totalPage from the response, falling back to 1 while
            // there is no data, as during Loading.
            return this.copy(
                roomList = newValue,
                loadMore = when(result){
                    is ApiResultError -> {
                        if (result.value == null){
                            ApiResultError<LoadEnd>(result.error)
                        }else{
                            ApiResultError<LoadEnd>(result.error,LoadEnd(result.value?.currentPage == result.value?.totalPage))
                        }
                    }
                    Uninitialized -> Uninitialized
                    is Loading -> {
                        if (result.value == null){
                            Loading<LoadEnd>()
                        }else{
                            Loading<LoadEnd>(LoadEnd(result.value?.currentPage == result.value?.totalPage))
                        }
                    }
                    is Success -> {
                        Success(
                            LoadEnd(result.value?.currentPage == result.value?.totalPage)
                        )
                    }
                },
                pageNum = 1,
                totalPage = result.value?.totalPage?:1
            )
        }

        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: CottageAllRoomViewModelState
        ): CottageAllRoomViewModel {
            // GparkApi is resolved from Koin through the component callbacks, and the incoming
            // state is passed on unchanged.
            return CottageAllRoomViewModel(
                callbacks.get<GparkApi>(),
                state
            )
        }
    }
}
