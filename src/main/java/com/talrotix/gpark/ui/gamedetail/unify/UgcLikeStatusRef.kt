/*
 * Lets property-based selectors read likeStatus, a kotlin Pair, from UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.likeStatus]. */
class UgcLikeStatusRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "likeStatus",
    "getLikeStatus()Lkotlin/Pair;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The unchecked cast throws ClassCastException for any receiver that is not a
        // UgcGameDetailState.
        return (receiver as UgcGameDetailState).likeStatus
    }

    companion object {
        @JvmField
        val INSTANCE = UgcLikeStatusRef()
    }
}
