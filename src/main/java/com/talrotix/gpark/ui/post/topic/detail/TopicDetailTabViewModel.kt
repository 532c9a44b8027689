/*
 * Holds the state of a topic (tag) detail page and keeps it in step with the server and with post
 * publishing. On creation it fetches the topic detail and starts collecting publish statuses. A
 * reducer turns the fetched detail into view count, follow count, tag name and followed flag.
 * changeFollow flips the follow on the server and moves the counts only on success. The tab
 * methods keep tabIndex within the tabs list, and publish statuses that touch the current tag set
 * publishStatus and the toast until clearPublishing resets them.
 */
package com.talrotix.gpark.ui.post.topic.detail

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.PostPublishStatus
import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo
import com.talrotix.gpark.data.model.post.topic.TopicTabType
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.result.util.retainValue
import mgs.interactor.PublishPostInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.android.ext.android.get
import app.api.GparkApi as ApiRepository
import app.util2.ToastSpec

class TopicDetailTabViewModel(
    private val topicRepository: ApiRepository,
    private val publishRepository: PublishPostInteractor,
    state: TopicDetailTabModelState,
) : BaseViewModel<TopicDetailTabModelState>(state) {

    /**
     * Builds the view model by resolving the API and the publish interactor from the Android
     * context by type.
     */
    companion object : KoinViewModelFactory<TopicDetailTabViewModel, TopicDetailTabModelState>() {
        override fun create(androidContext: ComponentCallbacks, viewModelContext: ViewModelContext, state: TopicDetailTabModelState): TopicDetailTabViewModel {
            return TopicDetailTabViewModel(
                androidContext.get(),
                androidContext.get(),
                state
            )
        }
    }

    /**
     * The fetch needs tagId from the initial state, so both jobs start as soon as the model
     * exists.
     */
    init {
        observeTopicDetail()
        observePublish()
    }

    fun recordViewCount() {
        setState {
            // Both counts use the old viewCount of the receiver state, so they stay equal: 5
            // becomes 6 in both places.
            copy(
                viewCount = viewCount + 1,
                topicDetail = topicDetail.retainValue(topicDetail()?.copy(viewCount = viewCount + 1))
            )
        }
    }

    fun changeFollow() = viewModelScope.launch {
        val state = awaitState()
        // Ignores taps while a toggle is running, and also when followed holds no value yet.
        if (state.followed is Loading) return@launch

        val originalState = state.followed() ?: return@launch
        EventTracker.dispatch(AnalyticsEvents.TAG_PAGE_FOLLOW) {
            // act is "2" for an unfollow and "1" for a follow.
            put("act", if(originalState) "2" else "1")
            put("tag_page", state.tagId)
        }
        // The response is mapped to the new followed value. retainValue keeps the old value
        // visible while the request loads or fails.
        topicRepository.toggleNotify(
            isNotify = !originalState,
            tagId = state.tagId
        ).map { !originalState }.execute(retainValue = TopicDetailTabModelState::followed) {
            val copy = copy(followed = it)
            if (it is Success) {
                // Counts change only on Success: unfollowing at 10 followers gives 9, and
                // following gives 11.
                val subCount = if (originalState) -1L else 1L
                val curFollowCount = followCount + subCount
                val newFollowed = it()
                copy.copy(
                    topicDetail = topicDetail.retainValue(
                        topicDetail()?.copy(follow = newFollowed, followCount = curFollowCount)
                    ),
                    followCount = curFollowCount
                )
            } else copy(followed = it)
        }
    }


    fun setTabIndex(index: Int) {
        withState { state ->
            if (state.tabIndex != index && index >= 0 && index <= state.tabs.lastIndex) {
                setState { copy(tabIndex = index) }
            }
        }
    }

    fun selectTab(type: TopicTabType) {
        withState { state ->
            val index = state.tabs.indexOfFirst { it == type }
            // indexOfFirst gives -1 for a type not in tabs, which the index >= 0 check rejects.
            if (state.tabIndex != index && index >= 0) {
                setState { copy(tabIndex = index) }
            }
        }
    }

    fun clearPublishing() {
        // Runs two seconds after the call, then clears the publish status, the new-publish flag
        // and the toast. While the delay is loading, copy() leaves the state unchanged.
        suspend { delay(2000) }.execute {
            if (it is Success) {
                copy(
                    publishStatus = null,
                    isNewPublish = false,
                    toast = ToastSpec.empty()
                )
            } else copy()
        }
    }

    /**
     * Public, so it can be called again to refetch. The reducer runs for each Async state of the
     * request.
     */
    fun observeTopicDetail() {
        withState { state ->
            topicRepository.fetchTopicDetail(state.tagId).execute { reduceTopicDetail(it) }
        }
    }

    private fun TopicDetailTabModelState.reduceTopicDetail(it: Async<TopicDetailInfo>): TopicDetailTabModelState {
        val info = it()
        // Counts fall back to 0 while no detail value is present.
        val viewCount = info?.viewCount ?: 0
        val followCount = info?.followCount ?: 0
        val tagName = info?.tagName
        // followed is built only from a Success, with a null follow read as false. Any other state
        // sets it to Uninitialized, which makes changeFollow return early.
        val followed = if (it is Success) {
            val originalResult = it()
            when (val result: Async<TopicDetailInfo> = it) {
                is Loading -> if (originalResult == null) Loading() else Loading(originalResult.follow)
                is Success -> Success(originalResult?.follow ?: false)
                is Fail -> {
                    if (originalResult == null) {
                        Fail(result.error)
                    } else {
                        Fail(result.error, originalResult.follow)
                    }
                }
                Uninitialized -> Uninitialized
            }
        } else Uninitialized
        return copy(
            topicDetail = it,
            viewCount = viewCount,
            followCount = followCount,
            tagName = tagName,
            followed = followed
        )
    }

    private fun observePublish() = viewModelScope.launch {
        publishRepository.statusFlow.collectLatest {
            handlePublishStatus(it)
        }
    }

    private fun handlePublishStatus(statusEntity: PostPublishStatus) {
        withState { state ->
            val curTagName = state.tagName?.lowercase()
            // Tag names are compared without case. A null tagName matches nothing here, so only
            // the tag-id check below can pass.
            val isPublishingNewOfCurrentTag = statusEntity.post?.communityTagList?.any { item -> item.tagName.lowercase() == curTagName } == true
            val isActPublishingOfCurrentTag = statusEntity.post?.localExistTags?.any { item -> item.tagId == state.tagId } == true

            if (isPublishingNewOfCurrentTag || isActPublishingOfCurrentTag) {
                Logger2.log("checkcheck_publish distributePublishingItem, " +
                        "next: ${statusEntity.status}, current: ${statusEntity.status}, errorMessage: ${statusEntity.errorMessage}")
                setState {
                    copy(
                        publishStatus = statusEntity,
                        isNewPublish = (publishStatus == null || publishStatus?.ts != statusEntity.ts) && statusEntity.hasPublishState(),
                        toast = toast.toMsg(statusEntity.errorMessage)
                    )
                }
            }
        }
    }


}
