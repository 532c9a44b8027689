/*
 * A separate KProperty1 object that reads the same commentList Async value as CommentListRef.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

class CommentListRef2 : PropertyReference1Impl(PgcGameDetailState::class.java, "commentList", "getCommentList()Lcom/airbnb/mvrx/Async;", 0) {

    /**
     * Any receiver that is not a PgcGameDetailState makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PgcGameDetailState).commentList
    }

    /**
     * One shared instance, published as a static field.
     */
    companion object {
        @JvmField
        val INSTANCE = CommentListRef2()
    }
}
