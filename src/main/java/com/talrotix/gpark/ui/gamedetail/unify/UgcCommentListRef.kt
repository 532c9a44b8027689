/*
 * Lets property-based selectors read commentList, an Async value, from UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.commentList]. */
class UgcCommentListRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "commentList",
    "getCommentList()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Any receiver of another type makes this cast throw ClassCastException.
        return (receiver as UgcGameDetailState).commentList
    }

    companion object {
        /**
         * JvmField exposes the one shared instance as a static field.
         */
        @JvmField
        val INSTANCE = UgcCommentListRef()
    }
}
