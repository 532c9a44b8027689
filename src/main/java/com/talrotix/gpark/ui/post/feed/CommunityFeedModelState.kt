/*
 * Holds the Mavericks state for a community feed screen: the async refresh and load-more results,
 * the next page to request, a toast event, and async scroll-to-top and video-check signals.
 */
package com.talrotix.gpark.ui.post.feed

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.model.text.LoadEnd as LoadMoreResult
import app.util2.ToastSpec as ToastEvent

data class CommunityFeedModelState(
    val refresh: Async<List<CommunityFeedInfo>> = Uninitialized,
    val loadMore: Async<LoadMoreResult> = Uninitialized,
    val nextPage: Int = 1,
    val toastMsg: ToastEvent = ToastEvent.empty(),
    val scrollToTop: Async<Boolean> = Uninitialized,
    val notifyCheckVideo: Async<Long> = Uninitialized,
) : MavericksState {

    /**
     * Whatever value refresh currently holds, or an empty list when it holds none, so readers
     * never handle null.
     */
    val feeds = refresh.invoke() ?: emptyList<CommunityFeedInfo>()

}
