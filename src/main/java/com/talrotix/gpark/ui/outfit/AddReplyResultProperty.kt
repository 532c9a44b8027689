/*
 * Reference to the addReplyResult Async of UgcDesignDetailState; get casts the receiver to that
 * state and reads the field.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddReplyResultProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "addReplyResult", "getAddReplyResult()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).addReplyResult
}
