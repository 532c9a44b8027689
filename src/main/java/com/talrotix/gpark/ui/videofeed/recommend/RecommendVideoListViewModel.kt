/*
 * Drives a paged list of recommended videos. refresh loads page one, either from a result already
 * carried in the args or from the repository, and loadMore appends later pages of ten items each.
 * Both paths read the current state, call the repository and reduce the async result back into
 * RecommendVideoListViewModelState through the companion's apply functions. A counter that each
 * refresh bumps is captured by load-more requests, so a page fetched before a refresh is not
 * merged into the new list. The first refresh runs when the model is constructed.
 */
package com.talrotix.gpark.ui.videofeed.recommend

import android.app.Application
import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.videofeed.ChoiceHomeVideoItem
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.get

class RecommendVideoListViewModel(
        private val application: Application,
        private val repository: GparkApi,
        private val initialState: RecommendVideoListViewModelState
) : BaseViewModel<RecommendVideoListViewModelState>(initialState) {

    /**
     * Each fetchFirstPage raises this counter. fetchNextPage records the value when it starts, so
     * its callback can tell whether a refresh began in between.
     */
    private var feedGeneration = 0

    init {
        // Page one is requested at construction, before any caller runs refresh.
        refresh()
    }

    fun loadMore() = withState { fetchNextPage(this, it) }

    fun refresh() = withState { fetchFirstPage(this, it) }

    /**
     * Wraps an already fetched result in a one-item flow, so the cached path goes through the same
     * map and execute steps as the repository call.
     */
    fun cachedPageFlow(result: VideoFeedApiResult): Flow<VideoFeedApiResult> = flow {
        emit(result)
    }

    companion object :
            KoinViewModelFactory<RecommendVideoListViewModel, RecommendVideoListViewModelState>() {

        private fun fetchNextPage(
                model: RecommendVideoListViewModel,
                state: RecommendVideoListViewModelState,
        ) {
            // Page size is fixed at 10. nextPage is 2 once a first-page result has been applied.
            val page = state.nextPage
            // Falls back to source type 0 when args or resId is missing, the same rule
            // fetchFirstPage uses.
            val sourceType = state.args?.resId?.getSourceType() ?: 0
            val generation = model.feedGeneration
            with(model) {
                model.repository.fetchRecommendVideos(page, 10, sourceType).execute { result ->
                    // A page asked for before a refresh is dropped.
                    if (generation != model.feedGeneration) return@execute this
                    applyNextPageResult(this, result)
                }
            }
        }

        private fun applyNextPageResult(
                prev: RecommendVideoListViewModelState,
                result: Async<VideoFeedApiResult>,
        ): RecommendVideoListViewModelState {
            // Only a Success adds items and advances the page. Loading and Fail just record the
            // status in loadMore, so after a failure the same page number is asked for again.
            return if (result is Success) {
                val apiResult = result()
                // A missing reqId becomes an empty one, and a null item list counts as an empty
                // page.
                val reqId = apiResult.reqId ?: ""
                val newItems =
                        apiResult.items
                                ?.map { ChoiceHomeVideoItem(postDetail = it, reqId = reqId) }
                                .orEmpty()
                val mergedItems =
                        (prev.items + newItems).distinctBy { item -> item.postDetail.postId }
                prev.copy(
                        loadMore = result,
                        items = mergedItems,
                        nextPage = prev.nextPage + 1,
                )
            } else {
                prev.copy(loadMore = result)
            }
        }

        private fun fetchFirstPage(
                model: RecommendVideoListViewModel,
                state: RecommendVideoListViewModelState,
        ) {
            // isInitialDataAppended is true once the args result has been applied, so every later
            // refresh goes to the repository.
            val shouldRefreshWithFirstPage = state.isInitialDataAppended
            // The result handed over in the args is only used until it has been applied once.
            val initialApiResult = state.takeIf { !shouldRefreshWithFirstPage }?.args?.apiResult
            val sourceType = state.args?.resId?.getSourceType() ?: 0
            val pagingSource =
                    if (initialApiResult != null) {
                        model.cachedPageFlow(initialApiResult)
                    } else {
                        model.repository.fetchRecommendVideos(1, 10, sourceType).asFlow()
                    }

            val dataFlow =
                    pagingSource.map { apiResult ->
                        val reqId = apiResult.reqId ?: ""
                        apiResult.items
                                ?.map { ChoiceHomeVideoItem(postDetail = it, reqId = reqId) }
                                .orEmpty()
                    }
            val isUsingInitialData = initialApiResult != null
            // Raised before the new request starts, so a loadMore callback still in flight sees a
            // different generation and leaves the state alone.
            model.feedGeneration++
            with(model) {
                // retainValue keeps the previous refresh value while the new request is loading or
                // has failed, so the list is not blanked during a refresh.
                dataFlow.execute(retainValue = RecommendVideoListViewModelState::refresh) { result ->
                    applyFirstPageResult(
                            shouldRefreshWithFirstPage = isUsingInitialData,
                            prev = this,
                            result = result,
                    )
                }
            }
        }

        private fun applyFirstPageResult(
                shouldRefreshWithFirstPage: Boolean,
                prev: RecommendVideoListViewModelState,
                result: Async<List<ChoiceHomeVideoItem>>,
        ): RecommendVideoListViewModelState {
            // Items are replaced, not merged. While the result holds no value, the list becomes
            // empty.
            val newItems = result().orEmpty()
            return prev.copy(
                    isInitialDataAppended = shouldRefreshWithFirstPage || prev.isInitialDataAppended,
                    refresh = result,
                    items = newItems,
                    nextPage = 2,
            )
        }

        override fun create(
                callbacks: ComponentCallbacks,
                viewModelContext: ViewModelContext,
                state: RecommendVideoListViewModelState,
        ): RecommendVideoListViewModel {
            return RecommendVideoListViewModel(
                    application = callbacks.get<Application>(),
                    repository = callbacks.get<GparkApi>(),
                    initialState = state,
            )
        }
    }
}
