/*
 * Carries one page of conversations with the next sequence value and a finish flag.
 */
package com.ly123.quavonia.data

import java.util.ArrayList

/**
 * A plain class rather than a data class, so equality compares identity.
 */
class V2TIMConversationResult(
    val nextSeq: Long = 0,
    val isFinish: Boolean = false,
    val conversationList: List<V2Conversation> = ArrayList()
)
