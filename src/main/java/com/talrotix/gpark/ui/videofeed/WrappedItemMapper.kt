/*
 * Emits each state's activeItem downstream and silently drops states whose activeItem is null.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import kotlinx.coroutines.flow.FlowCollector

class WrappedItemMapper(
    private val downstream: FlowCollector<WrappedVideoFeedItem>,
) : FlowCollector<VideoFeedViewModelState> {

    override suspend fun emit(value: VideoFeedViewModelState) {
        // The early return skips null items only; repeated identical items are still emitted.
        downstream.emit(value.activeItem ?: return)
    }
}
