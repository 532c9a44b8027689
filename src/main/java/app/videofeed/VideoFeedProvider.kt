package app.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem

/**
 * Supplies the current feed item and its position to consumers.
 */
interface VideoFeedProvider {
    fun getFeedItem(): WrappedVideoFeedItem?
    fun getCurrentPosition(): Int
}
