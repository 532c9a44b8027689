/*
 * Loads a community feed for one tag and sort type, building on a shared feed base class. Refresh
 * asks the API for page 1 and hands the result to setFeedResult. Paging asks for the state's next
 * page and hands the result to mergeFeedResult. Local publishing items are added, updated or
 * removed by localId in a copy of the feed list, which is then written back into refresh. A
 * scrollToTop value in state turns true after a half-second delay and is cleared by
 * removeScrollToTop.
 */
package com.talrotix.gpark.ui.post.topic.detail

import android.content.ComponentCallbacks
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.api.GparkApi
import post.feed.base.BaseCommunityFeedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.android.ext.android.get
import mgs.interactor.AccountStore
import app.result.util.retainValue

class TopicSortFeedViewModel(
    repository: GparkApi,
    appKV: AccountStore,
    modelState: TopicSortFeedModelState
) : BaseCommunityFeedViewModel<TopicSortFeedModelState>(repository, appKV, modelState) {

    companion object : KoinViewModelFactory<TopicSortFeedViewModel, TopicSortFeedModelState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: TopicSortFeedModelState
        ): TopicSortFeedViewModel {
            // Both the API and the AccountStore are resolved from Koin through the Android
            // component, and the factory only passes on the state.
            return TopicSortFeedViewModel(androidContext.get(), androidContext.get(), state)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun loadNextPage() {
        withState {
            // A page request that is still Loading is not repeated, so the same page is not
            // fetched twice.
            if (it.loadMore is Loading) return@withState
            val nextPage = it.nextPage
            // The arguments are the sort type, two null filters, the tag id, a page size of 20 and
            // the page number.
            repository.fetchCommunityFeedPage(
                it.sortType,
                null,
                null,
                it.tagInfo.tagId,
                20,
                nextPage
            ).execute { result ->
                mergeFeedResult(result) as TopicSortFeedModelState
            }
        }
    }

    fun refresh() {
        val state = snapshotState()
        // snapshotState reads the state synchronously, and refresh always starts again from page
        // 1.
        repository.fetchCommunityFeedPage(
            state.sortType,
            null,
            null,
            state.tagInfo.tagId,
            20,
            1
        ).map {
            // the first page changes the visible items, so video playback is checked again
            notifyCheckVideo()
            it
        }.execute { result ->
            setFeedResult(result) as TopicSortFeedModelState
        }
    }

    fun addPublishingItem(event: CommunityFeedInfo, add: Boolean): Job {
        return viewModelScope.launch {
            val state = awaitState()
            // When adding, an existing item with the same localId is left alone, so a repeated
            // publish event adds no duplicate.
            if (state.feedList.any { it.localId == event.localId } && add) return@launch
            val newFeedList = ArrayList(state.feedList)
            val index = newFeedList.indexOfFirst { it.localId == event.localId }
            // Because the check above returns when add is true and the id exists, this branch runs
            // only with add false. It copies the server postId, media and tags into the item and
            // clears its publishing flag.
            if (index >= 0 && index <= newFeedList.lastIndex) {
                val itemInfo = newFeedList[index]
                newFeedList[index] = itemInfo.copy(
                    postId = event.postId,
                    mediaList = event.mediaList,
                    tagList = event.tagList,
                    localPublishing = add
                )
                if (!add) {
                    scrollToTop()
                }
            } else {
                // For an unknown localId, a scroll is requested and the event is put first in the
                // list.
                scrollToTop()
                val itemInfo = event.copy(localPublishing = add)
                newFeedList.add(0, itemInfo)
            }
            Logger2.debug("checkcheck_publish, addPublishingItem localId: ${event.localId}, postId: ${event.postId}, publishing: $add")
            setState { copy(refresh = refresh.retainValue(newFeedList)) }
        }
    }

    fun removePublishingItem(localId: Long?) {
        withState {
            // When localId is null, every item still marked localPublishing is removed instead.
            if (it.feedList.isEmpty()) return@withState
            val newFeedList = ArrayList(it.feedList)
            if (localId != null) {
                newFeedList.removeAll { item -> item.localId == localId }
            } else {
                newFeedList.removeAll { item -> item.localPublishing }
            }
            Logger2.debug("checkcheck_publish, removePublishingItem ts: $localId")
            setState { copy(refresh = refresh.retainValue(newFeedList)) }
        }
    }

    fun removeScrollToTop() {
        // A suspend block that returns false clears the scrollToTop value.
        suspend {
            false
        }.execute {
            copy(scrollToTop = it)
        }
    }

    private fun scrollToTop() {
        withState {
            // While a scroll is pending, new requests are ignored. The 500 ms delay keeps the
            // value Loading for that time before it becomes true.
            if (it.scrollToTop is Loading) return@withState
            suspend {
                delay(500)
                true
            }.execute { result ->
                copy(scrollToTop = result)
            }
        }
    }
}
