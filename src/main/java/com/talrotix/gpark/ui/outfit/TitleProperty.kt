/*
 * References UgcDesignDetailState.title, a String, read in get through a cast of the receiver.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object TitleProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).title
}
