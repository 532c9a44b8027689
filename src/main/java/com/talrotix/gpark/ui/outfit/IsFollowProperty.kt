/*
 * References isFollow, a Boolean on UgcDesignDetailState whose getter keeps the is prefix,
 * isFollow().
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsFollowProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "isFollow", "isFollow()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).isFollow
}
