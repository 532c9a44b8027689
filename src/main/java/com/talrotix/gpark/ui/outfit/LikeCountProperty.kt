/*
 * References likeCount, a nullable Long on UgcDesignDetailState; a receiver of another type makes
 * get throw ClassCastException.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object LikeCountProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "likeCount", "getLikeCount()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).likeCount
}
