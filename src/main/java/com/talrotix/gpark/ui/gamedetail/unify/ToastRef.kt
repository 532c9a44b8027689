/*
 * Exposes PgcGameDetailState's toast, a ToastData value, as a reusable KProperty1 object that
 * reads it from any state instance.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [PgcGameDetailState.toast].
 */
class ToastRef : PropertyReference1Impl(PgcGameDetailState::class.java, "toast", "getToast()Lcom/talrotix/gpark/util/ToastData;", 0) {

    /**
     * The receiver must be a PgcGameDetailState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PgcGameDetailState).toast
    }

    /**
     * One shared instance, published as a static field.
     */
    companion object {
        @JvmField
        val INSTANCE = ToastRef()
    }
}
