/*
 * Holds the recommended-video list, the status of the first-page and load-more requests, the next
 * page number and whether the result from the args has already been used.
 */
package com.talrotix.gpark.ui.videofeed.recommend

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.videofeed.ChoiceHomeVideoItem
import com.talrotix.gpark.data.model.videofeed.RecommendVideoListArgs
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import app.util2.ToastSpec

data class RecommendVideoListViewModelState(
        val args: RecommendVideoListArgs? = null,
        val isInitialDataAppended: Boolean = false,
        val refresh: Async<List<ChoiceHomeVideoItem>> = Uninitialized,
        val items: List<ChoiceHomeVideoItem> = emptyList(),
        val loadMore: Async<VideoFeedApiResult> = Uninitialized,
        val toastMsg: ToastSpec = ToastSpec.empty(),
        val nextPage: Int = 1,
) : MavericksState {

    /**
     * Lets Mavericks build the initial state from the screen's arguments.
     */
    constructor(args: RecommendVideoListArgs) : this(args, false)
}
