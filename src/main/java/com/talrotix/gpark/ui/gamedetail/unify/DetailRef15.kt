/*
 * Lets code that takes a property reference read the Async-typed detail value from
 * UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.detail]. */
class DetailRef15 : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "detail",
    "getDetail()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver of any other type throws ClassCastException.
        return (receiver as UgcGameDetailState).detail
    }

    companion object {
        @JvmField
        val INSTANCE = DetailRef15()
    }
}
