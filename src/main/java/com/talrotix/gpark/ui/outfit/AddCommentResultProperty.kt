/*
 * Reflective reference to UgcDesignDetailState.addCommentResult, an Async; get casts its receiver,
 * so any other receiver type throws ClassCastException.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddCommentResultProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "addCommentResult", "getAddCommentResult()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).addCommentResult
}
