/*
 * Property reference to VideoFeedViewModelState.latestGameStatus, so callers can select that field
 * as a property.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.PropertyReference1Impl

object LatestGameStatusProperty : PropertyReference1Impl(
    VideoFeedViewModelState::class.java,
    "latestGameStatus",
    "getLatestGameStatus()Lcom/talrotix/gpark/data/model/videofeed/GameStatus;",
    0
) {
    /**
     * The receiver must be a VideoFeedViewModelState; any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoFeedViewModelState).latestGameStatus
    }

}
