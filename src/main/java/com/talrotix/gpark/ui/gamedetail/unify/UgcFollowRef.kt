/*
 * Lets property-based selectors read the boolean follow flag from UgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [UgcGameDetailState.follow]. */
class UgcFollowRef : PropertyReference1Impl(
    UgcGameDetailState::class.java,
    "follow",
    "getFollow()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The flag comes back boxed as a Boolean because get returns Any?.
        return (receiver as UgcGameDetailState).follow
    }

    companion object {
        @JvmField
        val INSTANCE = UgcFollowRef()
    }
}
