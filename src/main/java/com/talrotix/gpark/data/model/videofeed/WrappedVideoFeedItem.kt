/*
 * Wraps a feed item with per-item UI state for playback and display.
 */
package com.talrotix.gpark.data.model.videofeed

/**
 * 对接口返回的数据 VideoFeedItem 进行包装
 */
data class WrappedVideoFeedItem(
    val videoFeedItem: VideoFeedItem,
    val isExpanded: Boolean = false,
    val videoPlayStatus: VideoPlayStatus = VideoPlayStatus.Default,
    val reqId: String? = null,
    val isFirstFrameRendered: Boolean = false,
    val isDataReady: Boolean = false,
    val gameStatus: GameStatus? = null,
    val decorationsVisible : Boolean = true
) {
    /**
     * The cover shows until the data is ready and the first frame has rendered, so ready data
     * without a rendered frame still shows it.
     */
    val coverVisible: Boolean
        get() = !isDataReady || !isFirstFrameRendered
}
