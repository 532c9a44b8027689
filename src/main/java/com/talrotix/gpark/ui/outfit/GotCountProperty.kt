/*
 * References gotCount, a nullable boxed Long on UgcDesignDetailState; get casts its receiver
 * before reading.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object GotCountProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "gotCount", "getGotCount()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).gotCount
}
