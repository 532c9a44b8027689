/*
 * When the player renders its first frame, this looks up the feed item at the pager's current
 * position and, if it is a different video, passes it to the holder's callback and stores it as
 * current.
 */
package com.talrotix.gpark.ui.videofeed

import com.google.android.exoplayer2.Player
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem

class PlayerListener(
    private val fragment: VideoFeedFragment,
    private val holder: VideoFeedFragment.PlayerHolder
) :
    Player.Listener {

    override fun onRenderedFirstFrame() {
        val item: WrappedVideoFeedItem? = fragment.findFeedItem(holder.pagerOf().currentPosition())
        val current = holder.currentItemOf()?.videoFeedItem?.videoId
        val id = item?.videoFeedItem?.videoId
        // Only video ids are compared, so a repeated first frame of the same video does nothing; a
        // null item still replaces a non-null current one, without the callback.
        if (current != id) {
            item?.let {
                holder.callbackOf().invoke(it)
            }
            holder.setCurrentItem(item)
        }
    }
}
