/*
 * Describes one message sent to a room: the target, the conversation and message types, a custom
 * type string and an optional JSON payload.
 */
package com.meta.biz.mgs.data.model

import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message

data class MgsMessageEvent(
    var targetId: String,//房间ID
    var conversationType: Conversation.ConversationType,
    var messageType: Message.MessageType,// 消息类型 TXT图片为IMAGE
    var type: String,// 消息自定义类型
    var data: String? = null, // (MessageTxt)(MessageImage)getMessageJson
)
