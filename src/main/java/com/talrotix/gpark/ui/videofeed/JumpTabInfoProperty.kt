/*
 * Reusable property reference for CommunityFeedTabModelState.jumpTabInfo, exposed as one shared
 * instance; get casts the receiver and reads the field, so any other receiver type throws
 * ClassCastException.
 */
package com.talrotix.gpark.ui.videofeed

import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import kotlin.jvm.internal.PropertyReference1Impl

class JumpTabInfoProperty constructor() :
    PropertyReference1Impl(CommunityFeedTabModelState::class.java, "jumpTabInfo", "getJumpTabInfo()Lcom/talrotix/gpark/data/model/post/FeedJumpTabInfo;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommunityFeedTabModelState).jumpTabInfo
    }

    companion object {
        @JvmField
        val instance = JumpTabInfoProperty()
    }
}
