/*
 * Holds the state of a topic's sorted feed screen and turns each feed request result into new
 * state. A refresh result replaces the post list. It keeps the same loading, error or success
 * kind, with posts de-duplicated by post id. A load-more result appends a successful page to the
 * existing list. Both paths build a LoadEnd from the wrapper's end field and advance nextPage only
 * on success. Every change returns a copy, so the current instance is never modified.
 */
package com.talrotix.gpark.ui.post.topic.detail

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
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import app.viewmodel2.value
import app.viewmodel2.exception

data class TopicSortFeedModelState(
    override val refresh: Async<List<CommunityFeedInfo>> = Uninitialized,
    override val toastMsg: ToastSpec = ToastSpec.empty(),
    override val loadMore: Async<LoadEnd> = Uninitialized,
    override val nextPage: Int = 1,
    override val notifyCheckVideo: Async<Long> = Uninitialized,
    val scrollToTop: Async<Boolean?> = Uninitialized,
    val sortType:Int,
    val tagInfo: PostTag
):ICommunityFeedModelState {
    /**
     * Only sortType and the tag come from the fragment arguments; every other field starts at its
     * default: Uninitialized, an empty toast and page 1.
     */
    constructor(args: TopicSortFeedFragmentArgs)
            : this(sortType = args.sortType, tagInfo = args.tag)
    override fun withNotifyCheckVideo(value: Async<Long>): ICommunityFeedModelState {
        return copy(notifyCheckVideo = value)
    }
    override fun withToastMsg(toast: ToastSpec): ICommunityFeedModelState {
        return this.copy(toastMsg = toast)
    }
    override fun setFeedResult(result: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // Partial data on an error or loading result is kept as a de-duplicated list, and a result
        // without a value gives a null list. For example, ids 5, 7, 5 become 5, 7, keeping the
        // first occurrence.
        val newRefresh = when (result) {
            is ApiResultError -> {
                result.value?.let {
                    ApiResultError(
                        result.exception,
                        it.dataList.distinctBy { it.postId })
                } ?: ApiResultError(result.exception, null)
            }

            is Loading -> {
                result.value?.let {
                    Loading(it.dataList.distinctBy { it.postId })
                } ?: Loading(null)
            }

            is Success -> {
                Success(result().dataList.distinctBy { it.postId })
            }
            Uninitialized -> {
                Uninitialized
            }
        }
        // A refresh loads page 1, so after a Success the next page is 2; a failed or loading request
        // keeps nextPage.
        val newNextPage = if (result is Success) 2 else nextPage
        // A missing end value is treated as true, meaning the end has been reached.
        val newLoadMore = when (result) {
            is ApiResultError -> {
                result.value?.let {
                    ApiResultError(
                        result.exception,
                        LoadEnd(result.value?.end ?: true)
                    )
                } ?: ApiResultError(result.exception, null)
            }

            is Loading -> {
                result.value?.let {
                    Loading(LoadEnd(result.value?.end ?: true))
                } ?: Loading(null)
            }

            is Success -> {
                Success(LoadEnd(result.value?.end ?: true))
            }

            Uninitialized -> {
                Uninitialized
            }
        }
        return this.copy(refresh = newRefresh, loadMore = newLoadMore, nextPage = newNextPage)
    }
    override fun mergeFeedResult(result: Async<CommunityFeedWrapper>):ICommunityFeedModelState {
        // For example, nextPage 3 becomes 4 after a Success, while a loading or failed page leaves
        // it at 3.
        val newNextPage = if (result is Success) nextPage + 1 else nextPage
        // Only a successful page is appended to the current list, de-duplicated by post id
        val newRefresh = if (result is Success) {
            // With an empty or null old list the page is used alone; otherwise old ids 1, 2 plus
            // page ids 2, 3 give 1, 2, 3.
            val oldList = refresh.value
            Success(
                (if (!oldList.isNullOrEmpty()) oldList + result().dataList else result().dataList)
                    .distinctBy { it.postId }
            )
        } else {
            // A loading or failed page keeps the current list and its status, so posts already
            // loaded are not dropped.
            refresh
        }
        // The load-more status repeats setFeedResult's mapping: the request's Async kind plus its
        // end flag.
        val newLoadMore = when (result) {
            is ApiResultError -> {
                result.value?.let {
                    ApiResultError(
                        result.exception,
                        LoadEnd(result.value?.end ?: true)
                    )
                } ?: ApiResultError(result.exception, null)
            }

            is Loading -> {
                result.value?.let {
                    Loading(LoadEnd(result.value?.end ?: true))
                } ?: Loading(null)
            }

            is Success -> {
                Success(LoadEnd(result.value?.end ?: true))
            }

            Uninitialized -> {
                Uninitialized
            }
        }
        return copy(refresh = newRefresh, loadMore = newLoadMore, nextPage = newNextPage)
    }
    override fun appendList(list: List<CommunityFeedInfo>): ICommunityFeedModelState {
        // The given list is passed to retainValue on the current refresh result, and nextPage and
        // loadMore are left unchanged.
        return this.copy(refresh = refresh.retainValue(list))
    }

}
