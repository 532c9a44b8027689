package com.talrotix.gpark.ui.videofeed.recommend

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The video publish guide's state: the last result of the guide's permission check. */
data class VideoPublishGuideViewModelState(
    val result: Async<*> = Uninitialized,
) : MavericksState {

    fun withResult(result: Async<*>): VideoPublishGuideViewModelState = copy(result = result)
}
