/*
 * Drives a tag community feed whose state holds the feed list, paging, hot topics and a
 * scroll-to-top flag. loadTagFeed appends the next 20-post page. refreshTagFeed fetches hot topics
 * and page 1 of the feed together and splits the combined result back into the two state parts.
 * The publishing methods edit the list carried by refresh in place of a server reload. scrollToTop
 * and removeScrollToTop drive a flag that the view reads to jump to the top.
 */
package com.talrotix.gpark.ui.post.feed.tag

import android.content.ComponentCallbacks
import app.api.GparkApi
import post.feed.base.BaseCommunityFeedViewModel
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger3
import app.result.util.retainValue
import org.koin.android.ext.android.get
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext

class RecommendCommunityFeedViewModel(
    repository: GparkApi,
    private val accountStore: AccountStore,
    modelState: RecommendCommunityFeedModelState
) : BaseCommunityFeedViewModel<RecommendCommunityFeedModelState>(
    repository,
    accountStore,
    modelState
) {

    /**
     * Pulls the API and account store from Koin through the host component and passes the initial
     * state on unchanged.
     */
    companion object : KoinViewModelFactory<RecommendCommunityFeedViewModel, RecommendCommunityFeedModelState>() {

        override fun create(
            activity: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: RecommendCommunityFeedModelState
        ): RecommendCommunityFeedViewModel {
            return RecommendCommunityFeedViewModel(
                repository = activity.get(),
                accountStore = activity.get(),
                state
            )
        }
    }

    fun loadTagFeed(userId: Int, tagId: Long?, tagType: String) {
        withState { state ->
            if (state.loadMore is Loading) return@withState
            val page = state.nextPage
            repository.fetchCommunityFeedPage(
                userId,
                PostTagFeedRequest.getTagType(tagType),
                null,
                null,
                20, page
            ).execute {
                // The merge result is cast back, so this relies on mergeFeedResult returning the
                // same state subtype it was given.
                applyTagFeedPage(this, it)
            }
        }
    }

    private fun applyTagFeedPage(
        ms: RecommendCommunityFeedModelState,
        it: Async<CommunityFeedWrapper>
    ): RecommendCommunityFeedModelState {
        return ms.mergeFeedResult(it) as RecommendCommunityFeedModelState
    }

    /**
     * 同时刷新热门话题和第一页动态
     */
    fun refreshTagFeed(userId: Int, tagId: Long?, tagType: String) {
        withState { state ->
            if (state.loadMore is Loading) return@withState
            // Each inner flow emits once, and combine emits only after both have emitted, so
            // execute gets a single pair. A hot-topic failure becomes null inside its own flow,
            // while a feed failure fails the whole pair.
            combine(
                createHotTopicsFlow(),
                createTagFeedFlow(userId, tagId, tagType)
            ) { hotTopics, wrapper ->
                hotTopics to wrapper
            }.execute { applyFeedResult(this, it) }
        }
    }

    private fun applyFeedResult(
        ms: RecommendCommunityFeedModelState,
        it: Async<Pair<List<PostTag>?, CommunityFeedWrapper>>,
    ): RecommendCommunityFeedModelState {
        // Splits out the topic half of the combined Async and keeps its kind. Error and Loading
        // carry a previous pair's topics when one exists. The trailing invoke() then turns this
        // into the plain list or null.
        val topics = when (it) {
            is ApiResultError -> {
                val ret = it.invoke()
                if (ret != null) {
                    ApiResultError(it.error, ret.first)
                } else ApiResultError(it.error)
            }

            is Loading -> {
                val ret = it.invoke()
                if (ret != null) {
                    Loading(ret.first)
                } else Loading()
            }

            is Success -> {
                Success(it().first)
            }

            Uninitialized -> {
                Uninitialized
            }
        }.invoke()
        // A Success with null topics means the hot-topic call threw or returned nothing. In that
        // case the old topics are kept and the page is not advanced. For example, with
        // hotTopicPage 3, a Success with a list stores the list and sets the page to 4. A Success
        // with null keeps the old list and page 3. Loading and error states never advance the
        // page.
        val topicsFailed = it is Success && topics == null
        val tmpState = ms.copy(hotTopics = if (topicsFailed) ms.hotTopics else topics, hotTopicPage = if (it is Success && !topicsFailed) {
            ms.hotTopicPage + 1
        } else {
            ms.hotTopicPage
        })

        // The feed half keeps its Async kind so that setFeedResult can tell loading, error and
        // success apart.
        val feed = when (it) {
            is ApiResultError -> {
                val ret = it.invoke()
                if (ret != null) {
                    ApiResultError(it.error, ret.second)
                } else ApiResultError(it.error)
            }

            is Loading -> {
                val ret = it.invoke()
                if (ret != null) {
                    Loading(ret.second)
                } else Loading()
            }

            is Success -> {
                Success(it().second)
            }

            Uninitialized -> {
                Uninitialized
            }
        }

        return tmpState.setFeedResult(
            feed
        ) as RecommendCommunityFeedModelState
    }


    /**
     * Always requests page 1 with 20 items. notifyCheckVideo runs when the result is mapped,
     * before it is emitted.
     */
    private fun createTagFeedFlow(userId: Int, tagId: Long?, tagType: String): Flow<CommunityFeedWrapper> {
        return flow {
            emit(
                repository.fetchCommunityFeedPage(
                    userId,
                    PostTagFeedRequest.getTagType(tagType),
                    null,
                    null,
                    20, 1
                ).map {
                    notifyCheckVideo()
                    it
                }.invoke()
            )
        }
    }

    private fun createHotTopicsFlow(): Flow<List<PostTag>?> {
        return flow {
            emit(kotlin.runCatching {
                // Reads hotTopicPage when the flow is collected and asks for 6 tags. Duplicate
                // tagIds are dropped, keeping the first of each. Any exception yields null instead
                // of failing the combine.
                val list = repository.fetchPostTagPage(6, snapshotState().hotTopicPage).invoke()
                return@runCatching list?.distinctBy {
                    it.tagId
                }
            }.getOrNull())
        }
    }

    /**
     * Runs in viewModelScope and reads the latest state with awaitState. It matches items by
     * localId.
     */
    fun addPublishingItem(feedInfo: CommunityFeedInfo, isPublishing: Boolean) = viewModelScope.launch {
        val currentState = awaitState()
        val currentFeedList = currentState.feedList
        // 检查是否已存在（检查是不是正在发）
        if (isPublishing) {
            // When a publish starts for an item that is already listed, nothing changes, so
            // repeated start events add no duplicates.
            if (currentFeedList.any { it.localId == feedInfo.localId }) {
                return@launch
            }
        }
        val tmpList = ArrayList(currentFeedList)
        // 找到编辑过的帖子，更新
        val index = tmpList.indexOfFirst { it.localId == feedInfo.localId }
        if (index >= 0 && index <= tmpList.lastIndex) {
            val item = tmpList[index]
            tmpList[index] = item.copy(
                postId = feedInfo.postId,
                tagList = feedInfo.tagList,
                mediaList = feedInfo.mediaList,
                localPublishing = isPublishing
            )
            if (isPublishing.not()) {
                scrollToTop()
            }
        } else {
            // An unseen item is put at the head of the list, and a scroll to top is requested.
            scrollToTop()
            tmpList.add(0, feedInfo.copy(localPublishing = isPublishing))
        }
        Logger3.debugLogger.log("checkcheck_publish, addPublishingItem localId: ${feedInfo.localId}, postId: ${feedInfo.postId}, publishing: $isPublishing")
        setState {
            copy(
                refresh = retainValue(refresh, tmpList)
            )
        }
    }

    /**
     * 精准移除
     */
    fun removePublishingItem(ts: Long?) {
        withState { currentState ->
            if (currentState.feedList.isEmpty()) return@withState
            val newList = ArrayList(currentState.feedList).apply {
                // A non-null ts removes the items with that localId. A null ts removes every item
                // still marked as publishing.
                if (ts != null) {
                    this.removeAll { it.localId == ts }
                } else {
                    this.removeAll { it.localPublishing }
                }
            }
            Logger3.debugLogger.log("checkcheck_publish, removePublishingItem ts: $ts")
            setState {
                copy(
                    refresh = retainValue(refresh, newList)
                )
            }
        }
    }

    fun removeScrollToTop() {
        // Executing a block that returns false moves scrollToTop through Loading to
        // Success(false), which clears the pending jump.
        suspend {
            false
        }.execute {
            copy(
                scrollToTop = it
            )
        }
    }

    fun scrollToTop() {
        withState { state ->
            if (state.scrollToTop is Loading) return@withState
            suspend {
                delay(500)
                true
            }.execute {
                copy(
                    scrollToTop = it
                )
            }
        }
    }

}
