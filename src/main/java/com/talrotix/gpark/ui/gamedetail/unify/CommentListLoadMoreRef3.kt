/*
 * A separate KProperty1 object that reads the same commentListLoadMore Async value as
 * CommentListLoadMoreRef.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

class CommentListLoadMoreRef3 : PropertyReference1Impl(PgcGameDetailState::class.java, "commentListLoadMore", "getCommentListLoadMore()Lcom/airbnb/mvrx/Async;", 0) {

    /**
     * Any receiver that is not a PgcGameDetailState makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PgcGameDetailState).commentListLoadMore
    }

    /**
     * One shared instance, published as a static field.
     */
    companion object {
        @JvmField
        val INSTANCE = CommentListLoadMoreRef3()
    }
}
