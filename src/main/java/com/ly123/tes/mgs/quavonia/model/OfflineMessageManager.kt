package com.ly123.tes.mgs.quavonia.model

//离线接收集合
data class OfflineMessageManager(
    val targetId: String,
    val isOfflineReceive: Boolean,
    val types: MutableSet<String>,
    val messageType: Message.MessageType,
    val conversationType: Conversation.ConversationType
)
