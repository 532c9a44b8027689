/*
 * Property reference for commentListLoadMore, an Async on UgcDesignDetailState; get fails with
 * ClassCastException when given any other receiver.
 */
package com.talrotix.gpark.ui.outfit

import kotlin.jvm.internal.PropertyReference1Impl

internal object CommentListLoadMoreProperty : PropertyReference1Impl(UgcDesignDetailState::class.java, "commentListLoadMore", "getCommentListLoadMore()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UgcDesignDetailState).commentListLoadMore
}
