/*
 * References UgcDesignDetailState.isLike, a Boolean read through its isLike() getter after
 * casting.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsLikeProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "isLike", "isLike()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).isLike
}
