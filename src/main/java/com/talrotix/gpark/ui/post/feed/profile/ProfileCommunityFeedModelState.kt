/*
 * Immutable profile feed state implementing ICommunityFeedModelState, where every change is made
 * through copy. setFeedResult replaces the list with a first page and restarts paging.
 * mergeFeedResult appends a later page only when it succeeded and then advances nextPage by one.
 * Both map the request's Async status onto loadMore, whose LoadEnd carries the wrapper's end flag,
 * and both drop posts that share a postId.
 */
package com.talrotix.gpark.ui.post.feed.profile

import app.model.text.LoadEnd
import app.result.util.retainValue
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState

/**
 * Defaults form the initial state: nothing loaded, an empty toast and nextPage 1, which
 * setFeedResult reads back as its base page.
 */
data class ProfileCommunityFeedModelState(
    override val refresh: Async<List<CommunityFeedInfo>> = Uninitialized,
    override val toastMsg: ToastSpec = ToastSpec.empty(),
    override val loadMore: Async<LoadEnd> = Uninitialized,
    override val nextPage: Int = 1,
    override val notifyCheckVideo: Async<Long> = Uninitialized,
) : ICommunityFeedModelState {
    override fun withToastMsg(msg: ToastSpec): ICommunityFeedModelState {
        return copy(toastMsg = msg)
    }

    override fun appendList(
        appendList: List<CommunityFeedInfo>
    ): ICommunityFeedModelState {
        // The current refresh and the new items are handed to retainValue, and its result becomes
        // refresh. The paging fields stay untouched.
        return copy(
            refresh = retainValue(refresh, appendList)
        )
    }

    override fun mergeFeedResult(data: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        // Loading, Fail and Uninitialized leave refresh as it was. For a Success the page is
        // concatenated after the old list: old posts 1,2 plus page 2,3 gives 1,2,3, because
        // distinctBy keeps the first occurrence.
        val isSuccess = data.let { it is Success }
        // Only a successful page is appended to the current list; duplicate posts are dropped
        val newRefresh: Async<List<CommunityFeedInfo>> = if (isSuccess) {
            val oldList = this.refresh()
            when (data) {
                is Loading -> data()?.let {
                    Loading(
                        (if (oldList.isNullOrEmpty()) it.dataList else oldList + it.dataList)
                            .distinctBy { feed -> feed.postId }
                    )
                } ?: Loading()

                is Success -> Success(
                    (if (oldList.isNullOrEmpty()) data().dataList else oldList + data().dataList)
                        .distinctBy { feed -> feed.postId }
                )

                Uninitialized -> Uninitialized
                is Fail -> data()?.let {
                    Fail(
                        data.error,
                        (if (oldList.isNullOrEmpty()) it.dataList else oldList + it.dataList)
                            .distinctBy { feed -> feed.postId }
                    )
                } ?: Fail(data.error)
            }
        } else this.refresh
        // Only a success advances paging: nextPage 3 becomes 4, and any other status keeps 3.
        val newNextPage = this.nextPage + if (isSuccess) 1 else 0
        // loadMore follows the request status for every outcome, including failures. The fallback
        // for a missing end value is true here, whereas the comparison in setFeedResult yields
        // false.
        val newLoadMore: Async<LoadEnd> = when (data) {
            is Loading -> (data()?.let {
                Loading(LoadEnd(data()?.end ?: true))
            } ?: Loading())

            is Success -> Success(LoadEnd(data()?.end ?: true))
            Uninitialized -> Uninitialized
            is Fail -> (data()?.let {
                Fail(data.error, LoadEnd(data()?.end ?: true))
            } ?: Fail(data.error))
        }
        // refresh, loadMore and nextPage are replaced in a single copy, so an appended page and
        // its paging state arrive together.
        return copy(refresh = newRefresh, loadMore = newLoadMore, nextPage = newNextPage)
    }

    override fun withNotifyCheckVideo(data: Async<Long>): ICommunityFeedModelState {
        return copy(notifyCheckVideo = data)
    }

    /**
     * Replaces the list with the incoming page whatever the status, keeping a Loading or Fail
     * payload when one is present. Earlier items are discarded, unlike in mergeFeedResult.
     */
    override fun setFeedResult(data: Async<CommunityFeedWrapper>): ICommunityFeedModelState {
        val isSuccess = data is Success
        val newRefresh: Async<List<CommunityFeedInfo>> = when (data) {
            is Loading -> (data()?.let { Loading(it.dataList.distinctBy { feed -> feed.postId }) }
                ?: Loading())

            Uninitialized -> Uninitialized
            is Success -> Success(data().dataList.distinctBy { feed -> feed.postId })

            is Fail -> data()?.let {
                Fail(data.error, it.dataList.distinctBy { feed -> feed.postId })
            } ?: Fail(data.error)
        }
        // On success nextPage restarts from the page after the initial one; otherwise it is kept.
        val newNextPage = if (isSuccess) ProfileCommunityFeedModelState().nextPage + 1 else this.nextPage
        // end == true means only an explicit true marks the last page; a missing value gives
        // LoadEnd(false).
        val newLoadMore: Async<LoadEnd> = when (data) {
            is Loading -> data()?.let { Loading(LoadEnd(data()?.end == true)) } ?: Loading()
            Uninitialized -> Uninitialized
            is Success -> Success(LoadEnd(data()?.end == true))
            is Fail -> data()?.let {
                Fail(data.error, LoadEnd(data()?.end == true))
            } ?: Fail(data.error)
        }
        return copy(refresh = newRefresh, loadMore = newLoadMore, nextPage = newNextPage)
    }
}
