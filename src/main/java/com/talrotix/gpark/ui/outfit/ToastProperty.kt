/*
 * References the toast field of UgcDesignDetailState, typed ToastData; get casts its receiver and
 * returns it.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object ToastProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "toast", "getToast()Lcom/talrotix/gpark/util/ToastData;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).toast
}
