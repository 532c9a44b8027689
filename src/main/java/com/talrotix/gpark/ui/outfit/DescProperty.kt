/*
 * References UgcDesignDetailState.desc, a String read through its getDesc getter after casting the
 * receiver.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object DescProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "desc", "getDesc()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).desc
}
