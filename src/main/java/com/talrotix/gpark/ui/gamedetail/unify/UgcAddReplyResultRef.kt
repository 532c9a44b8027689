/*
 * Lets code that takes a property reference read addReplyResult, the Async value on
 * UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.addReplyResult]. */
class UgcAddReplyResultRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "addReplyResult",
    "getAddReplyResult()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The unchecked cast throws ClassCastException for any receiver that is not a
        // UgcGameDetailState.
        return (receiver as UgcGameDetailState).addReplyResult
    }

    companion object {
        @JvmField
        val INSTANCE = UgcAddReplyResultRef()
    }
}
