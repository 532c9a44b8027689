/*
 * Stops the refresh spinner in every case, then shows the string looked up from messageRes when
 * the list is empty, or the content when it has any videos.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.refresh.VideoFeedSwipeRefreshLayout

class EmptyStateCoroutine(
    private val layout: VideoFeedSwipeRefreshLayout,
    private val view: LoadingView,
    private val messageRes: Int
) {
    suspend operator fun invoke(videos: List<WrappedVideoFeedItem>) {
        layout.isRefreshing = false
        if (videos.isEmpty()) {
            view.showMessage(view.resources.getString(messageRes))
        } else {
            view.showContent()
        }
    }
}
