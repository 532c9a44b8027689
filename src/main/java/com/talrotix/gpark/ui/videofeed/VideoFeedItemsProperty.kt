/*
 * Property reference to VideoFeedViewModelState.items; get casts the receiver, so any other type
 * throws ClassCastException.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.PropertyReference1Impl

object VideoFeedItemsProperty : PropertyReference1Impl(
    VideoFeedViewModelState::class.java,
    "items",
    "getItems()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoFeedViewModelState).items
    }

}
