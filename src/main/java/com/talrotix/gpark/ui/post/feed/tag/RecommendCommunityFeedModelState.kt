/*
 * Holds feed state: the loaded post list, the load-more status, a page counter, a toast, a
 * video-check signal and hot topics. Each method returns a copy with some fields replaced rather
 * than changing this instance. setFeedResult handles a first-page load: it replaces the list,
 * removes duplicates by postId and sets nextPage to 2 on success. mergeFeedResult handles later
 * pages by appending new posts after the existing ones and adding one to nextPage on success. Both
 * methods build loadMore from the same result, wrapping its end flag in a LoadEnd inside the
 * matching Async state.
 */
package com.talrotix.gpark.ui.post.feed.tag

import app.model.text.LoadEnd
import app.util2.ToastSpec
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized as Empty
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import app.result.util.retainValue
import app.viewmodel2.exception

/**
 * The defaults describe the state before any load: every Async field is Empty, paging starts at
 * page 1, there are no hot topics and the toast is empty.
 */
data class RecommendCommunityFeedModelState(
    override val refresh: Async<List<CommunityFeedInfo>> = Empty,
    override val toastMsg: ToastSpec = ToastSpec.empty(),
    override val loadMore: Async<LoadEnd> = Empty,
    override val nextPage: Int = 1,
    override val notifyCheckVideo: Async<Long> = Empty,
    val scrollToTop: Async<Boolean> = Empty,
    val hotTopics: List<PostTag>? = null,
    val hotTopicPage: Int = 1

) : ICommunityFeedModelState {

    override fun withToastMsg(toastMsg: ToastSpec): ICommunityFeedModelState {
        return copy(toastMsg = toastMsg)
    }

    /**
     * Puts the given list into the current refresh state through retainValue and leaves paging and
     * loadMore untouched.
     */
    override fun appendList(list: List<CommunityFeedInfo>): ICommunityFeedModelState {
        return copy(refresh = refresh.retainValue(list))
    }

    override fun mergeFeedResult(feedInfoResult: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // Only a Success result changes the list. For any other state the current refresh value is
        // kept as it is, while loadMore and nextPage below are still updated from the result.
        val dataResult = if (feedInfoResult.let { it is Success }) {
            // refresh() reads the value held by the current Async, which is null when nothing has
            // loaded yet, so the new page then stands alone.
            val refreshFeedList = refresh()

            // Existing items come first; duplicates by postId are dropped
            when (feedInfoResult) {
                is ApiResultError -> {
                    if (feedInfoResult() == null) {
                        ApiResultError(feedInfoResult.exception)
                    } else {
                        ApiResultError(
                            feedInfoResult.exception,
                            feedInfoResult()?.dataList?.let { dataList ->
                                (if (refreshFeedList.isNullOrEmpty()) dataList else refreshFeedList + dataList)
                                    .distinctBy { it.postId }
                            }
                        )
                    }
                }

                is Loading -> {
                    if (feedInfoResult() == null) {
                        Loading()
                    } else {
                        Loading(
                            feedInfoResult()?.dataList?.let { dataList ->
                                (if (refreshFeedList.isNullOrEmpty()) dataList else refreshFeedList + dataList)
                                    .distinctBy { it.postId }
                            }
                        )
                    }
                }

                is Success -> {
                    // Example: existing posts with postIds 1 and 2 plus a new page with 2 and 3
                    // give 1, 2, 3. distinctBy keeps the first copy, so the older post 2 is the
                    // one that stays.
                    Success(
                        feedInfoResult().dataList.let { dataList ->
                            (if (refreshFeedList.isNullOrEmpty()) dataList else refreshFeedList + dataList)
                                .distinctBy { it.postId }
                        }
                    )
                }

                Empty -> {
                    Empty
                }
            }
        } else {
            refresh
        }

        // nextPage 在刷新结果返回之后，需要加一
        val nextFlag = if (feedInfoResult is Success) 1 else 0

        // A missing end flag falls back to true, so a page without it counts as the last one. An
        // error or loading result that carries no value yields only the exception or a bare
        // Loading.
        val loadMoreState = when (feedInfoResult) {
            is ApiResultError -> {
                if (feedInfoResult() == null) {
                    ApiResultError(feedInfoResult.exception)
                } else {
                    ApiResultError(
                        feedInfoResult.exception,
                        LoadEnd(feedInfoResult()?.end ?: true)
                    )
                }
            }

            is Loading -> {
                if (feedInfoResult() == null) {
                    Loading()
                } else {
                    Loading(
                        LoadEnd(feedInfoResult()?.end ?: true)
                    )
                }
            }

            is Success -> {
                val newEnd = LoadEnd(feedInfoResult()?.end ?: true)
                Success(
                    newEnd
                )
            }

            Empty -> {
                Empty
            }
        }
        // Example: with nextPage 3, a Success gives 4, while an error or loading result leaves it
        // at 3.
        return copy(
            refresh = dataResult,
            nextPage = nextPage + nextFlag,
            loadMore = loadMoreState
        )
    }

    override fun withNotifyCheckVideo(notifyCheckVideo: Async<Long>): ICommunityFeedModelState {
        return copy(notifyCheckVideo = notifyCheckVideo)
    }

    override fun setFeedResult(feedInfoResult: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // Unlike mergeFeedResult, the new page replaces the list outright. Duplicates are removed
        // by postId only within the page itself, and the first copy is kept.
        val dataResult = when (feedInfoResult) {
            is ApiResultError -> {
                if (feedInfoResult() == null) {
                    ApiResultError(feedInfoResult.exception)
                } else {
                    ApiResultError(
                        feedInfoResult.exception,
                        feedInfoResult()?.dataList?.distinctBy { it.postId }
                    )
                }
            }

            is Loading -> {
                if (feedInfoResult() == null) {
                    Loading()
                } else {
                    Loading(
                        feedInfoResult()?.dataList?.distinctBy { it.postId }

                    )
                }
            }

            is Success -> {
                Success(
                    feedInfoResult().dataList.distinctBy { it.postId }
                )
            }

            Empty -> {
                Empty
            }
        }

        // A refresh loads page 1, so after a Success the next page is 2
        val newNextPage = if (feedInfoResult is Success) 2 else nextPage
        // This is the same mapping as in mergeFeedResult: an absent end flag defaults to true, and
        // an error without a value keeps only its exception.
        val loadMoreState = when (feedInfoResult) {
            is ApiResultError -> {
                if (feedInfoResult() == null) {
                    ApiResultError(feedInfoResult.exception)
                } else {
                    ApiResultError(
                        feedInfoResult.exception,
                        LoadEnd(feedInfoResult()?.end ?: true)
                    )
                }
            }

            is Loading -> {
                if (feedInfoResult() == null) {
                    Loading()
                } else {
                    Loading(
                        LoadEnd(feedInfoResult()?.end ?: true)
                    )
                }
            }

            is Success -> {
                Success(
                    LoadEnd(feedInfoResult()?.end ?: true)
                )
            }

            Empty -> {
                Empty
            }
        }
        // Replacing all three fields in one copy keeps the list, the load-more state and the page
        // counter consistent within a single state object.
        return copy(refresh = dataResult, loadMore = loadMoreState, nextPage = newNextPage)
    }

}
