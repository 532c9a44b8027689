/*
 * Picks the loading indicator from the videos already shown: with some on screen only the
 * swipe-refresh spinner turns on and they stay visible, while null or none shows the full-screen
 * loading view.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.refresh.VideoFeedSwipeRefreshLayout

class LoadingStateCoroutine(
    private val view: LoadingView,
    private val layout: VideoFeedSwipeRefreshLayout
) {
    suspend operator fun invoke(videos: List<WrappedVideoFeedItem>?) {
        /** First Loading. */
        if (!videos.isNullOrEmpty()) {
            layout.isRefreshing = true
        } else {
            view.showLoading()
        }
    }
}
