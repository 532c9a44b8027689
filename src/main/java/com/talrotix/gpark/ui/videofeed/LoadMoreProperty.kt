/*
 * Shared property reference to the Async loadMore field of VideoFeedViewModelState; get casts its
 * receiver to that state type, so any other object throws ClassCastException.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.PropertyReference1Impl

class LoadMoreProperty constructor(): PropertyReference1Impl(
    VideoFeedViewModelState::class.java, "loadMore", "getLoadMore()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoFeedViewModelState).loadMore
    }

    companion object {
        @JvmField
        val instance: LoadMoreProperty = LoadMoreProperty()
    }
}
