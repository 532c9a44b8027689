/*
 * Immutable event pairing an integer message id and optional class and function names with a
 * non-null payload of any type.
 */
package com.meta.biz.mgs.data.mw

data class ConversationListChangeEvent(
    val messageId: Int,
    val className: String?,
    val functionName: String?,
    val data: Any
)
