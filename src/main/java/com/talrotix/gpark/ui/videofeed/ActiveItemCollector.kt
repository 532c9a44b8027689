/*
 * Turns each newly active feed item into player work: emit hands it to onItemActivated, which
 * reads the view model state once and then resets, loads, prepares, seeks and plays the fragment's
 * player in that order before scrolling the list.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.VideoPlayStatus
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2
import player.VideoPlayRequest

class ActiveItemCollector(private val fragment: VideoFeedFragment) :
    FlowCollector<WrappedVideoFeedItem> {

    override suspend fun emit(value: WrappedVideoFeedItem) {
        onItemActivated(value)
    }

    suspend fun onItemActivated(item: WrappedVideoFeedItem) {
        val videoFeedItem = item.videoFeedItem
        Logger2.log(
            "ActiveItemChanged " +
                "vid:${videoFeedItem.videoId} " +
                "videoUrl:${videoFeedItem.videoUrl} " +
                "coverUrl:${videoFeedItem.videoCover}"
        )
        with(fragment) {
            val viewModel = getViewModel()
            val state = viewModel.awaitState()
            val playerState = state.playerState
            // Restore only when the saved player state is for this same video; a null state or a
            // different id starts the video fresh.
            val restorePlayback =
                playerState != null && videoFeedItem.videoId == playerState.videoId

            if (restorePlayback) {
                viewModel.clearPlaybackState(videoFeedItem.videoId)
                viewModel.updateVideoState(videoFeedItem.videoId, false)
                viewModel.updateVideoReady(videoFeedItem.videoId, false)
            }

            val request = VideoPlayRequest.Builder()
                .setItem(item)
                .setUrl(videoFeedItem.videoUrl)
                .build()
            getPlayer()!!.load(request)
            viewModel.updatePlayStatus(videoFeedItem.videoId, VideoPlayStatus.Playing, false)
            // Prepare runs after load so that the new request is the one prepared; getPlayer()
            // must be non-null here or the !! throws.
            getPlayer()!!.prepare()

            if (restorePlayback) {
                Logger2.log("Restore player playback position to:${playerState?.position}")
                // The seek comes only after prepare, and a null saved position seeks to 0; the
                // restore position is then cleared so it is not applied again.
                getPlayer()!!.seekTo(playerState?.position ?: 0)
                viewModel.setRestorePosition(null)
            }
            //Auto start if fragment is visible.
            if (isResumed) {
                getPlayer()!!.play()
            }
            scrollToPosition(state.positionVideoAtTop)
        }
    }
}
