/*
 * Holds the state of a tag-filtered community feed screen as an immutable data class, so every
 * update returns a modified copy. setFeedResult replaces the post list with a new result, while
 * mergeFeedResult adds a further page's posts to the list already held. Both remove duplicate
 * posts by postId, derive the loadMore status from the result's end flag and move nextPage only
 * when the result is a Success. A successful setFeedResult sets nextPage to 2, and each successful
 * mergeFeedResult counts up from there.
 */
package com.talrotix.gpark.ui.post.feed.tag

import util.CollectionUtils
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import app.model.text.LoadEnd
import app.result.util.retainValue
import app.util2.ToastSpec
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

/**
 * refresh holds the post list and its load status, and loadMore holds whether paging has ended.
 * nextPage starts at 1 and is changed only by successful merge or set results. scrollToTop is not
 * read or written by any method here.
 */
data class TagCommunityFeedModelState(
    override val refresh: Async<List<CommunityFeedInfo>> = Uninitialized,
    override val toastMsg: ToastSpec = ToastSpec.empty(),
    override val loadMore: Async<LoadEnd> = Uninitialized,
    override val nextPage: Int = 1,
    override val notifyCheckVideo: Async<Long> = Uninitialized,
    val scrollToTop: Async<Boolean> = Uninitialized,
) : ICommunityFeedModelState {

    override fun withToastMsg(toastMsg: ToastSpec): ICommunityFeedModelState {
        return copy(toastMsg = toastMsg)
    }

    /**
     * Passes the current refresh and the given list to retainValue and stores what it returns as
     * the new refresh. The toast, loadMore and nextPage fields stay unchanged.
     */
    override fun appendList(list: List<CommunityFeedInfo>): ICommunityFeedModelState {
        return copy(
            refresh = retainValue(refresh, list),
        )
    }

    override fun mergeFeedResult(result: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // page is the step added to nextPage. It is 1 only for Success and 0 for Loading, error or
        // Uninitialized, and it also decides whether the list is merged.
        val page: Int = if (result is Success) {
            1
        } else {
            0
        }
        // The feed list is only merged once the result has succeeded
        val refresh = if (page != 0) {
            when (result) {
                is ApiResultError -> {
                    val feedWrapper = result.invoke()
                    if (feedWrapper == null) {
                        ApiResultError(result.error, null)
                    } else {
                        val dataList = this.refresh()
                        val sumCollection = if (dataList.isNullOrEmpty()) {
                            feedWrapper.dataList
                        } else {
                            CollectionUtils.union(dataList, feedWrapper.dataList) as List<CommunityFeedInfo>
                        }
                        val uniqueData = sumCollection.distinctBy { feedInfo -> feedInfo.postId }
                        ApiResultError(
                            result.error,
                            uniqueData
                        )
                    }
                }

                is Loading -> {
                    val feedWrapper = result.invoke()
                    if (feedWrapper == null) {
                        Loading()
                    } else {
                        val dataList = this.refresh()
                        val sumCollection = if (dataList.isNullOrEmpty()) {
                            feedWrapper.dataList
                        } else {
                            CollectionUtils.union(dataList, feedWrapper.dataList) as List<CommunityFeedInfo>
                        }
                        val uniqueData = sumCollection.distinctBy { feedInfo -> feedInfo.postId }
                        Loading(
                            uniqueData
                        )
                    }
                }

                is Success -> {
                    // Reads the current list value. If there is none or it is empty, the new page
                    // is used as it is; otherwise both lists are combined through
                    // CollectionUtils.union.
                    val dataList = this.refresh()
                    val sumCollection = if (dataList.isNullOrEmpty()) {
                        result.invoke().dataList
                    } else {
                        CollectionUtils.union(
                            dataList,
                            result.invoke().dataList
                        ) as List<CommunityFeedInfo>
                    }
                    // distinctBy keeps the first item seen for each postId, so a post present in
                    // both lists appears only once.
                    val uniqueData = sumCollection.distinctBy { feedInfo -> feedInfo.postId }
                    Success(
                        uniqueData
                    )
                }

                Uninitialized -> Uninitialized
            }
        } else {
            // For a non-success result the existing refresh, list and status alike, is kept. A
            // failing or pending page load therefore does not clear posts already shown.
            this.refresh
        }
        // loadMore takes the result's status. LoadEnd carries the wrapper's end flag, and a
        // missing flag counts as true, so paging is treated as finished. An error or Loading
        // without a wrapper carries no value.
        val loadMore = when (result) {
            is ApiResultError -> {
                val feedWrapper = result.invoke()
                if (feedWrapper == null) {
                    ApiResultError(result.error, null)
                } else {
                    ApiResultError(
                        result.error,
                        LoadEnd(
                            result.invoke()?.end ?: true
                        )
                    )
                }
            }

            is Loading -> {
                val feedWrapper = result.invoke()
                if (feedWrapper == null) {
                    Loading()
                } else {
                    Loading(
                        LoadEnd(
                            result.invoke()?.end ?: true
                        )
                    )
                }
            }

            is Success -> {
                Success(
                    LoadEnd(
                        result.invoke()?.end ?: true
                    )
                )
            }

            Uninitialized -> Uninitialized
        }
        // Worked example: with nextPage 3, a Success gives 4, while a Loading or an error leaves
        // it at 3.
        return this.copy(
            refresh = refresh,
            loadMore = loadMore,
            nextPage = this.nextPage + page,
        )
    }

    /**
     * Only notifyCheckVideo changes; the list and paging fields are kept.
     */
    override fun withNotifyCheckVideo(value: Async<Long>): ICommunityFeedModelState {
        return copy(notifyCheckVideo = value)
    }


    override fun setFeedResult(result: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // Unlike mergeFeedResult, this replaces the list with the new result's data, deduplicated
        // by postId. A Loading or error result keeps the wrapper's list if present and otherwise
        // has a null value.
        val refresh = when (result) {
            is ApiResultError -> ApiResultError(
                error = result.error,
                result.invoke()?.dataList?.distinctBy { feedInfo -> feedInfo.postId }
            )

            is Loading -> Loading(result.invoke()?.dataList?.distinctBy { feedInfo -> feedInfo.postId })
            is Success -> Success(result.invoke().dataList.distinctBy { feedInfo -> feedInfo.postId })
            Uninitialized -> Uninitialized
        }
        val page: Int = if (result is Success) {
            1
        } else {
            0
        }
        // Derives loadMore the same way as mergeFeedResult, with true used when no end flag is
        // available.
        val loadMore = when (result) {
            is ApiResultError -> {
                val feedWrapper = result.invoke()
                if (feedWrapper == null) {
                    ApiResultError(result.error, null)
                } else {
                    ApiResultError(
                        error = result.error,
                        value = LoadEnd(
                            result.invoke()?.end ?: true
                        )
                    )
                }
            }

            is Loading -> {
                val feedWrapper = result.invoke()
                if (feedWrapper == null) {
                    Loading()
                } else {
                    Loading(
                        value = LoadEnd(
                            result.invoke()?.end ?: true
                        )
                    )
                }
            }

            is Success -> Success(
                value = LoadEnd(
                    result.invoke()?.end ?: true
                )
            )

            Uninitialized -> Uninitialized
        }
        // Worked example: with nextPage 5, a Success sets it to 1 + 1 = 2, and any other status
        // keeps 5.
        return this.copy(
            refresh = refresh,
            loadMore = loadMore,
            nextPage = if (page != 0) 1 + page else this.nextPage,
        )
    }
}
