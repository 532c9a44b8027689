package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.MessageContent

/** A conversation as the lists show it: who with, unread count, pinned, and its latest message. */
data class MetaConversation(
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    var unReadMessageCount: Int = 0,
    var isTop: Boolean = false,
    var receivedTime: Long = 0L,
    var sentTime: Long = 0L,
    var latestMessageId: String? = null,
    var latestMessage: MessageContent? = null,
    var messageType: Message.MessageType = Message.MessageType.UNKNOWN,
)
