/*
 * Loads the paged design feed for one sort order, merges the pages and keeps favorite counts
 * current. The init block triggers the first refresh. refresh either restarts at page 1 or asks
 * for the page after the stored one. It drops feeds whose ids an earlier page already returned and
 * reduces the result into the list and load-more fields. changeOrderType and updateFeedCount both
 * work on that same state.
 */
package com.talrotix.gpark.ui.outfit

import android.content.ComponentCallbacks
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseViewModel
import app.data.repository.UgcRepository
import app.lifecycle2.ListUtils
import app.model.text.LoadEnd
import app.result.util.retainValue
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.outfit.UgcDesignFeedRequest
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get

class UgcDesignFeedViewModel(
    state: UgcDesignFeedState,
    private val userSession: AccountStore,
    private val repository: UgcRepository
) : BaseViewModel<UgcDesignFeedState>(state) {


    val userId: String = userSession.getUserId()
    /**
     * Holds ids returned since the last refresh. It accepts a null id, so only the first feed with
     * a null id passes the filter.
     */
    private val seenFeedIds = HashSet<String?>()

    init {
        refresh(true)
    }

    fun refresh(isRefresh: Boolean) {
        withState { state ->
            if (state.loadMore is Loading) return@withState
            // The stored page changes only on success. If page is 2, a load-more asks for 3; if
            // that fails, the next try asks for 3 again.
            val reqPage = if (isRefresh) 1 else state.page + 1
            repository.getUgcDesignFeed(
                UgcDesignFeedRequest(
                    state.orderType,
                    reqPage,
                    20
                )
            ).map { response ->
                if (isRefresh) {
                    when (state.orderType) {
                        0 -> {
                            EventTracker.track(AnalyticsEvents.EVENT_CB_REVISION_CREATE_UGC)
                        }

                        1 -> {
                            EventTracker.track(AnalyticsEvents.EVENT_CB_REVISION_DETAIL_UGC)
                        }

                        2 -> {
                            EventTracker.track(AnalyticsEvents.EVENT_CB_REVISION_RECOMMEND_UGC)
                        }
                    }
                    // A refresh starts a new list, so earlier ids must not filter its first page.
                    seenFeedIds.clear()
                }
                // skip feeds already returned by an earlier page
                val newFeeds = response.data?.filter { feed ->
                    val unseen = !seenFeedIds.contains(feed.feedId)
                    if (unseen) seenFeedIds.add(feed.feedId)
                    unseen
                }
                // A refresh uses only the new page. A load-more merges the new page into the list
                // currently held in state.
                val allFeeds = if (isRefresh) newFeeds else
                    ListUtils.insertAll(
                        snapshotState().outfits(), -1, newFeeds
                    )
                response.copy(
                    isLastPage = response.isLastPage || newFeeds.isNullOrEmpty(),
                    data = allFeeds
                )
            }.execute {
                if (it is Success) {
                    copy(
                        outfits = Success(it().data ?: emptyList()),
                        loadMore = Success(LoadEnd(it().isLastPage)),
                        page = reqPage,
                        uniqueTag = if (isRefresh) uniqueTag xor 1 else uniqueTag
                    )
                } else if (it is ApiResultError) {
                    copy(
                        outfits = if (isRefresh) ApiResultError(
                            it.error,
                            outfits()
                        ) else outfits,
                        loadMore = ApiResultError(it.error)
                    )
                } else {
                    // Every other result is treated as loading. A refresh keeps showing the old
                    // list while it reloads.
                    copy(
                        outfits = if (isRefresh) Loading(outfits()) else outfits,
                        loadMore = Loading()
                    )
                }
            }
        }
    }

    fun updateFeedCount(feedId: String, count: Long) {
        withState { state ->
            val (isUpdate, outfits) = ListUtils.mapFirstMatch(state.outfits(), {
                it.feedId == feedId
            }) {
                it.copy(favorites = count)
            }
            // State is written only when a feed with that id exists; otherwise the call does
            // nothing.
            if (isUpdate) {
                setState {
                    copy(outfits = retainValue(this.outfits, outfits))
                }
            }
        }
    }

    fun changeOrderType(orderType: Int) {
        withState { state ->
            if (state.loadMore is Loading) return@withState
            if (state.orderType != orderType) {
                setState {
                    copy(orderType = orderType)
                }
            }
            // Reloads page 1 even when the order type is unchanged, so picking the current order
            // acts as a refresh.
            refresh(true)
        }
    }

    companion object : KoinViewModelFactory<UgcDesignFeedViewModel, UgcDesignFeedState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcDesignFeedState
        ): UgcDesignFeedViewModel {
            return UgcDesignFeedViewModel(
                state,
                componentCallbacks.get<AccountStore>(),
                componentCallbacks.get<UgcRepository>()
            )
        }
    }
}
