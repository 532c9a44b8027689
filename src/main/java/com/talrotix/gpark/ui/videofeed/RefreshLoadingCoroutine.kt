/*
 * Stops the refresh spinner, then shows the empty view only when videos is null or empty, leaving
 * a non-empty feed on screen; the throwable does not change the outcome.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.refresh.VideoFeedSwipeRefreshLayout

class RefreshLoadingCoroutine(
    private val layout: VideoFeedSwipeRefreshLayout,
    private val view: LoadingView
) {
    suspend fun invokeWith(e: Throwable?, videos: List<WrappedVideoFeedItem>?) {
        layout.isRefreshing = false
        if (videos.isNullOrEmpty()) {
            view.showEmpty()
        }
    }
}
