/*
 * Lets property-based selectors read toast, a ToastData value, from UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.toast]. */
class UgcToastRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "toast",
    "getToast()Lcom/talrotix/gpark/util/ToastData;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver of any other type makes this cast throw ClassCastException.
        return (receiver as UgcGameDetailState).toast
    }

    companion object {
        @JvmField
        val INSTANCE = UgcToastRef()
    }
}
