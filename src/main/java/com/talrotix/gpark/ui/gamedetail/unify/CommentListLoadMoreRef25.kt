/*
 * Gives selectors that take a property reference read access to commentListLoadMore, the Async
 * value held in UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.commentListLoadMore]. */
class CommentListLoadMoreRef25 : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "commentListLoadMore",
    "getCommentListLoadMore()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Casting without a check means any receiver other than UgcGameDetailState throws
        // ClassCastException.
        return (receiver as UgcGameDetailState).commentListLoadMore
    }

    companion object {
        @JvmField
        val INSTANCE = CommentListLoadMoreRef25()
    }
}
