/*
 * Lets the fragment's first-frame handling be passed as a plain function value: invoke forwards
 * each item through onVideoFirstFrameRendered2 to fragment.onFirstFrameRendered.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem

class FirstFrameRenderedFunction(private val fragment: VideoFeedFragment) : kotlin.Function1<WrappedVideoFeedItem, Unit> {
    override fun invoke(item: WrappedVideoFeedItem) {
        onVideoFirstFrameRendered2(item)
    }

    fun onVideoFirstFrameRendered2(item: WrappedVideoFeedItem) {
        fragment.onFirstFrameRendered(item)
    }
}
