package com.talrotix.gpark.ui.share

import kotlinx.coroutines.flow.collect

/**
 * Runs both share-record requests one after the other, ignoring their results.
 */
suspend fun recordShareSteps(
    model: GlobalShareViewModel,
    id: String,
    type: String,
    platform: String,
    dialogType: String,
) {
    // collect() only drains the flow; the second report starts after the first flow completes.
    model.shareRepository.recordShare(id, type).collect()
    model.shareRepository.reportShareResult(platform, dialogType).collect {
    }
}
