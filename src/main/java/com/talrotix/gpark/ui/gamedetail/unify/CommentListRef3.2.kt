package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.commentList]. */
class CommentListRef3 : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "commentList",
    "getCommentList()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * Throws if the receiver is null or not a UgcGameDetailState. The descriptor must match
     * commentList.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as UgcGameDetailState).commentList
    }

    /**
     * One shared, stateless instance serves every caller.
     */
    companion object {
        @JvmField
        val INSTANCE = CommentListRef3()
    }
}
