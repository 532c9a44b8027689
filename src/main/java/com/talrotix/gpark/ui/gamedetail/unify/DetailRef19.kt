/*
 * Gives property-based selectors read access to detail, the Async value on UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.detail]. */
class DetailRef19 : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "detail",
    "getDetail()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as UgcGameDetailState).detail
    }

    companion object {
        /**
         * JvmField makes INSTANCE a static field shared by all callers.
         */
        @JvmField
        val INSTANCE = DetailRef19()
    }
}
