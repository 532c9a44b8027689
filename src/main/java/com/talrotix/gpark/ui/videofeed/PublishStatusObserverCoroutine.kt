/*
 * Suspends while it feeds every status from the fragment's publish flow into a new
 * PublishStatusCollector.
 */
package com.talrotix.gpark.ui.videofeed

class PublishStatusObserverCoroutine(private val fragment: VideoFeedFragment) {
    suspend operator fun invoke() {
        fragment.publishPostInteractor.statusFlow
            .collect(PublishStatusCollector(fragment))
    }
}
