/*
 * A separate KProperty1 object that reads the same operationList Async value as OperationListRef.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

class OperationListRef2 : PropertyReference1Impl(PgcGameDetailState::class.java, "operationList", "getOperationList()Lcom/airbnb/mvrx/Async;", 0) {

    /**
     * Any receiver that is not a PgcGameDetailState makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PgcGameDetailState).operationList
    }

    /**
     * One shared instance, published as a static field.
     */
    companion object {
        @JvmField
        val INSTANCE = OperationListRef2()
    }
}
