/*
 * Event carrying a non-null MWCallBackImMessage with its integer message id and an isHost flag;
 * unlike ReceiveGameMwImEvent, the message here cannot be null.
 */
package com.meta.biz.mgs.data.mw

data class SendMWImEvent(
    val messageId: Int,
    val message: MWCallBackImMessage,
    val isHost: Boolean
)
