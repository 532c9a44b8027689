/*
 * Loads paged post feeds for one tag-filtered community tab, building on the shared community feed
 * view model and its state. Both loaders read the current state first and do nothing while a
 * load-more request is in flight. Each loader then hands a fetch to execute, whose reducer either
 * appends to the list or replaces it. The companion object builds instances with dependencies
 * taken from Koin.
 */
package com.talrotix.gpark.ui.post.feed.tag

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import org.koin.android.ext.android.getKoin
import post.feed.base.BaseCommunityFeedViewModel

class TagCommunityFeedViewModel(
    repository: GparkApi,
    accountStore: AccountStore,
    initialState: TagCommunityFeedModelState
) : BaseCommunityFeedViewModel<TagCommunityFeedModelState>(
    repository,
    accountStore,
    initialState
) {
    companion object : KoinViewModelFactory<TagCommunityFeedViewModel, TagCommunityFeedModelState>() {
        override fun create(
            from: ComponentCallbacks,
            context: ViewModelContext,
            state: TagCommunityFeedModelState
        ): TagCommunityFeedViewModel {
            // Both dependencies are resolved from Koin by type, in constructor order: GparkApi,
            // then AccountStore.
            return TagCommunityFeedViewModel(
                from.getKoin().get(),
                from.getKoin().get(),
                state
            )
        }
    }

    /**
     * Appends the next page: it fetches nextPage from state, twenty items at a time, and
     * mergeFeedResult folds each Async step of the request into the state.
     */
    fun loadMoreTagFeed(blockId: Int, blockType: Long?, tag: String?) = withState {
        if (it.loadMore is Loading) return@withState

        // The page number is read before the request starts, so it matches the state that passed
        // the Loading check.
        val nextPage = it.nextPage
        execute(block = repository.fetchCommunityFeedPage(
            page = blockId,
            cardGroup = PostTagFeedRequest.getTagType(tag),
            blockId = blockType,
            topicId = null,
            pageSize = 20,
            pageNum = nextPage
        ), reducer = { mergeFeedResult(it) as TagCommunityFeedModelState })
    }

    /**
     * Reloads from page 1 and replaces the list through setFeedResult. It is also skipped while
     * loadMore is Loading, so a refresh never races an append.
     */
    fun refreshTagFeed(blockId: Int, blockType: Long?, tag: String?) {
        withState { state ->
            if (state.loadMore is Loading) return@withState

            execute(
                block = repository.fetchCommunityFeedPage(
                    page = blockId,
                    cardGroup = PostTagFeedRequest.getTagType(tag),
                    blockId = blockType,
                    topicId = null,
                    pageSize = 20,
                    pageNum = 1
                ).map {
                    // The video check is asked for inside the map over the fetched page, before
                    // the reducer stores it, so it happens only on this refresh path.
                    notifyCheckVideo()
                    it
                },
                reducer = { setFeedResult(it) as TagCommunityFeedModelState }
            )
        }

    }
}
