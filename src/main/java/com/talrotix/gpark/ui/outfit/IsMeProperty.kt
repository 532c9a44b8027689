/*
 * References UgcDesignDetailState.isMe, a nullable Boolean; get casts its receiver to the state
 * first.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsMeProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "isMe", "isMe()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).isMe
}
