/*
 * Shared property reference to the Async refresh field of VideoFeedViewModelState; get casts the
 * receiver to that type, so another receiver throws ClassCastException.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.PropertyReference1Impl

class RefreshProperty constructor() :
    PropertyReference1Impl(VideoFeedViewModelState::class.java, "refresh", "getRefresh()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as VideoFeedViewModelState).refresh
    }

    companion object {
        @JvmField
        val instance = RefreshProperty()
    }
}
