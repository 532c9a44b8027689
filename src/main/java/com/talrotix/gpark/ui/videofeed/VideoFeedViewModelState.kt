package com.talrotix.gpark.ui.videofeed

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.videofeed.GameStatus
import com.talrotix.gpark.data.model.videofeed.PlayerState
import com.talrotix.gpark.data.model.videofeed.Trackable
import com.talrotix.gpark.data.model.videofeed.VideoFeedArgs
import com.talrotix.gpark.data.model.videofeed.VideoWatchInfo
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/**
 * The video feed: the first page ([refreshAsync]), every page after it ([videoFeedApiResult],
 * tagged with what asked for it: 1 paging on scroll, 2 the load-more footer), the items shown,
 * the one playing ([activeItem]) and how long it was watched ([watchInfo]).
 */
data class VideoFeedViewModelState(
    val args: VideoFeedArgs = VideoFeedArgs(ResIdBean.create()),
    val refreshAsync: Async<List<WrappedVideoFeedItem>> = Uninitialized,
    val videoFeedApiResult: Async<Trackable<List<WrappedVideoFeedItem>>> = Uninitialized,
    val items: List<WrappedVideoFeedItem> = emptyList(),
    val nextPage: Int = 1,
    val activeItem: WrappedVideoFeedItem? = null,
    val watchInfo: VideoWatchInfo? = null,
    val playerState: PlayerState? = null,
    val gameStatus: GameStatus? = null,
    val actionResult: Async<Any> = Uninitialized,
    val likeAnimating: Set<String> = emptySet(),
    val likeIconHidden: Set<String> = emptySet(),
    val maxBottomOnScreen: Int = 0,
    val isDragging: Boolean = false,
    val isResumed: Boolean = false,
) : MavericksState {

    constructor(args: VideoFeedArgs) : this(args, Uninitialized)
}
