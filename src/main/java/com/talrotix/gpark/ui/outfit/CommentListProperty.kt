/*
 * References UgcDesignDetailState.commentList, an Async, with its JVM getter signature; get reads
 * it from a cast receiver.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object CommentListProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "commentList", "getCommentList()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).commentList
}
