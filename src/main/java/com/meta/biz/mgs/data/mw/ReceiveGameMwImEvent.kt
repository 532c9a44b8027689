/*
 * Event carrying a possibly null MWImMessage together with its integer message id and an isHost
 * flag.
 */
package com.meta.biz.mgs.data.mw

data class ReceiveGameMwImEvent(
    val message: MWImMessage?,
    val messageId: Int,
    val isHost: Boolean
)
