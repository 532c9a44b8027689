/*
 * Gives property-based selectors read access to addCommentResult, an Async value on
 * UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.addCommentResult]. */
class UgcAddCommentResultRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "addCommentResult",
    "getAddCommentResult()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as UgcGameDetailState).addCommentResult
    }

    companion object {
        /**
         * JvmField makes INSTANCE a plain static field, so every caller shares this one reference
         * object.
         */
        @JvmField
        val INSTANCE = UgcAddCommentResultRef()
    }
}
