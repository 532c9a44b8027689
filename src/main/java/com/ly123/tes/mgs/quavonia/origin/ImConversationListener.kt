/*
 * Receives IM conversation events, new or changed, each with an untyped conversation, its type and
 * targetId.
 */
package com.ly123.tes.mgs.quavonia.origin

/**
 * im 会话监听
 */
interface ImConversationListener {

    fun onNewConversation(
        conversation: Any?,
        conversationType: String?,
        targetId: String?
    )

    fun onConversationChanged(
        conversation: Any?,
        conversationType: String?,
        targetId: String?
    )
}
