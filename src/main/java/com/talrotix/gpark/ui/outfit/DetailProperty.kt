/*
 * References UgcDesignDetailState.detail, an Async; get reads it after casting the receiver to the
 * state.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object DetailProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "detail", "getDetail()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).detail
}
