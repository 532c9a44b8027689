/*
 * Collects post publish statuses and reacts only to video posts, logging each change; statuses for
 * other posts are ignored without a log.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.data.model.post.PostPublishStatus
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2
import app.resources.ResourceIds
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText

class PublishStatusCollector(private val fragment: VideoFeedFragment) : FlowCollector<PostPublishStatus> {
    override suspend fun emit(value: PostPublishStatus) {
        onPublishStatus(value)
    }

    suspend fun onPublishStatus(status: PostPublishStatus) {
        if (status.isVideoPublish()) {
            Logger2.log("VideoPostPublishStatus changed:$status")
            // Status 100 shows the fixed success toast and 1000 shows the status's own error
            // message, while any other value is only logged.
            if (status.status == 100) {
                fragment.showToastResId(ResourceIds.videoPublishSuccess)
            } else if (status.status == 1000) {
                fragment.showToastText(status.errorMessage)
            }
        }
    }
}
