/*
 * Holds the state of a community feed screen and builds each new state as a copy, so every update
 * leaves the old one unchanged. A first-page load goes through setFeedResult, which replaces the
 * list. Each further page goes through mergeFeedResult, which appends to the list. Both methods
 * keep the list, the load-more status and the page counter in step with one another.
 */
package com.talrotix.gpark.ui.post.topic.square

import app.model.text.LoadEnd
import app.result.util.retainValue
import app.util2.ToastSpec
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import app.viewmodel2.value

/**
 * The feed methods below never name myTopics, liveRooms or currentUuid, so copy carries those
 * fields over unchanged. nextPage starts at 1 and holds the number of the page to request next.
 */
data class TopicSquareModelState(
    override val refresh: Async<List<CommunityFeedInfo>> = Uninitialized,
    override val toastMsg: ToastSpec = ToastSpec.empty(),
    override val loadMore: Async<LoadEnd> = Uninitialized,
    override val nextPage: Int = 1,
    override val notifyCheckVideo: Async<Long> = Uninitialized,
    val myTopics: Async<List<PostTag>?> = Uninitialized,
    val liveRooms: List<ChatRoomInfo>? = null,
    val currentUuid: String? = null,
) :
    ICommunityFeedModelState {

    override fun withToastMsg(toast: ToastSpec): ICommunityFeedModelState {
        return copy(toastMsg = toast)
    }

    override fun appendList(list: List<CommunityFeedInfo>): ICommunityFeedModelState {
        return copy(refresh = retainValue(refresh, list))
    }


    override fun mergeFeedResult(result: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // A result that is not Success (Loading, an error or Uninitialized) leaves refresh as it
        // is. A load-more that fails or is still running therefore never clears the list already
        // shown.
        val success = result.let { it is Success }
        val listData =
            if (success) refresh.value else null
        // Only a successful page is appended to the current list; posts are kept unique by id
        val nextData = if (success) when (result) {
            is ApiResultError -> result.value?.let {
                ApiResultError(
                    result.error,
                    (if (listData.isNullOrEmpty()) it.dataList else listData + it.dataList).distinctBy { feed -> feed.postId }
                )
            } ?: ApiResultError(result.error)

            is Loading -> result.value?.let {
                Loading((if (listData.isNullOrEmpty()) it.dataList else listData + it.dataList).distinctBy { feed -> feed.postId })
            } ?: Loading()

            is Success -> result().let {
                // distinctBy keeps the first post with each id. Existing [a, b] plus page [b, c]
                // gives [a, b, c], and the older b stays.
                Success((if (listData.isNullOrEmpty()) it.dataList else listData + it.dataList).distinctBy { feed -> feed.postId })
            }

            Uninitialized -> Uninitialized
        } else refresh
        // Only a Success moves the counter on: a nextPage of 3 becomes 4, while an error or
        // Loading leaves it at 3.
        val nextPage = nextPage + (if (success) 1 else 0)
        // loadMore follows the state of the result. A missing end flag counts as true, so the feed
        // is taken as finished unless the page says otherwise.
        val nextLoadMore = when (result) {
            is ApiResultError -> result.value?.let {
                ApiResultError(result.error, LoadEnd(result.value?.end ?: true))
            } ?: ApiResultError(result.error)

            is Loading -> result.value?.let {
                Loading(LoadEnd(result.value?.end ?: true))
            } ?: Loading()

            is Success -> result().let {
                Success(LoadEnd(result().end ?: true))
            }

            Uninitialized -> Uninitialized
        }
        return copy(refresh = nextData, loadMore = nextLoadMore, nextPage = nextPage)
    }

    override fun withNotifyCheckVideo(value: Async<Long>): ICommunityFeedModelState {
        return copy(notifyCheckVideo = value)
    }


    override fun setFeedResult(result: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // Replaces the list with the loaded page, keeping posts unique by id
        val listData = when (result) {
            is ApiResultError -> result.value?.let {
                // Error and Loading results that still carry page data put that data into refresh;
                // without data, refresh holds no value.
                ApiResultError(result.error, it.dataList.distinctBy { feed -> feed.postId })
            } ?: ApiResultError(result.error)

            is Loading -> result.value?.let {
                Loading(it.dataList.distinctBy { feed -> feed.postId })
            } ?: Loading()

            is Success -> result().let {
                Success(it.dataList.distinctBy { feed -> feed.postId })
            }

            Uninitialized -> Uninitialized
        }
        // A refresh loads page 1, so on Success the next page to request is 2; any other result
        // keeps nextPage as it is.
        val nextPage = if (result is Success) 2 else nextPage
        // Uses the same load-more mapping as mergeFeedResult, where a missing end flag means no
        // more pages.
        val listMore = when (result) {
            is ApiResultError -> result.value?.let {
                ApiResultError(result.error, LoadEnd(result.value?.end ?: true))
            } ?: ApiResultError(result.error)

            is Loading -> result.value?.let {
                Loading(LoadEnd(result.value?.end ?: true))
            } ?: Loading()

            is Success -> result().let {
                Success(LoadEnd(result().end ?: true))
            }

            Uninitialized -> Uninitialized
        }
        // All three fields are set in one copy, so the list, its paging and its load-more status
        // always come from the same result.
        return copy(
            refresh = listData,
            loadMore = listMore,
            nextPage = nextPage
        )
    }
}
