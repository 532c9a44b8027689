/*
 * A cold flow that maps each VideoFeedViewModelState from the source to its active item, through
 * WrappedItemMapper, and skips states that have none.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedItemFlow(
    private val source: Flow<VideoFeedViewModelState>
) : Flow<WrappedVideoFeedItem> {

    override suspend fun collect(collector: FlowCollector<WrappedVideoFeedItem>) {
        source.collect(WrappedItemMapper(collector))
    }
}
