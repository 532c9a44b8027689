/*
 * Gives code that takes a property reference read access to operationList, the Async value on
 * UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.operationList]. */
class OperationListRef12 : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "operationList",
    "getOperationList()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as UgcGameDetailState).operationList
    }

    companion object {
        /**
         * JvmField exposes this single reference as a static field.
         */
        @JvmField
        val INSTANCE = OperationListRef12()
    }
}
