package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.TypingStatus

/** Who is typing in a conversation. */
interface ITypingStatusListener {
    fun onTypingStatusChanged(type: Conversation.ConversationType, targetId: String, statuses: Collection<TypingStatus>)
}
