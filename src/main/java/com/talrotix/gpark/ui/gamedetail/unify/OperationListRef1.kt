/*
 * Lets property-based selectors read operationList, an Async value, from a UgcGameDetailState
 * receiver.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.operationList]. */
class OperationListRef1 : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "operationList",
    "getOperationList()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast is unchecked, so passing another state type throws ClassCastException.
        return (receiver as UgcGameDetailState).operationList
    }

    companion object {
        @JvmField
        val INSTANCE = OperationListRef1()
    }
}
