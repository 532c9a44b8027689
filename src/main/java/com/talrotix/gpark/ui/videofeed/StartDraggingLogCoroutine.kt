/*
 * Awaits the current view model state, then sends the progress-click event with the active video's
 * id under postid; with no active item the id is an empty string.
 */
package com.talrotix.gpark.ui.videofeed

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

class StartDraggingLogCoroutine(private val fragment: VideoFeedFragment) {

    suspend operator fun invoke() {

        EventTracker.track(
            AnalyticsEvents.EVENT_CLICK_VIDEO_PROGRESS,
            mapOf(
                "postid" to (fragment.viewModel.awaitState().activeItem?.videoFeedItem?.videoId
                    ?: "")
            )
        )
    }
}
