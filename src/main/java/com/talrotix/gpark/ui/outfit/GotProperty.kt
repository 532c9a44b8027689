/*
 * References UgcDesignDetailState.got, a nullable Boolean, read by casting the receiver in get.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object GotProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "got", "getGot()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).got
}
