/*
 * Shared property reference to the Int positionVideoAtTop of VideoFeedViewModelState; get casts
 * the receiver and returns the boxed value, throwing ClassCastException for any other type.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.PropertyReference1Impl

class PositionVideoAtTopProperty constructor() :
    PropertyReference1Impl(VideoFeedViewModelState::class.java, "positionVideoAtTop", "getPositionVideoAtTop()I", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as VideoFeedViewModelState).positionVideoAtTop
    }

    companion object {
        @JvmField
        val instance = PositionVideoAtTopProperty()
    }
}
