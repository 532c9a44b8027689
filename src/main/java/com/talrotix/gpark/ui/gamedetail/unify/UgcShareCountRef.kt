/*
 * Lets code that takes a property reference read the long shareCount from UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.shareCount]. */
class UgcShareCountRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "shareCount",
    "getShareCount()J",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The count is returned boxed as a Long because get returns Any?.
        return (receiver as UgcGameDetailState).shareCount
    }

    companion object {
        @JvmField
        val INSTANCE = UgcShareCountRef()
    }
}
