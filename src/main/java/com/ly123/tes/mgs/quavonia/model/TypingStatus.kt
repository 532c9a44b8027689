/*
 * Records who is typing, with which message type, and the sentTime.
 */
package com.ly123.tes.mgs.quavonia.model

data class TypingStatus(var userId: String?, var messageType: Message.MessageType?, var sentTime: Long)
