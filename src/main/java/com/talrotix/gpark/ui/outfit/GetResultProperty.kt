/*
 * Reference to getResult, an Async on UgcDesignDetailState; its getter signature doubles the
 * prefix as getGetResult.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object GetResultProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "getResult", "getGetResult()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).getResult
}
