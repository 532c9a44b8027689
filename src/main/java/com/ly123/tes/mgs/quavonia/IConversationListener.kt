package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.message.MetaConversation

/** Conversations were added or changed. */
interface IConversationListener {
    fun onConversationChanged(conversations: List<MetaConversation>)
}
