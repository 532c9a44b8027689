/*
 * Holds one chat message with its sender, receiver, type, direction, read state and optional bot
 * info; content stays mutable so it can be updated in place.
 */
package com.talrotix.gpark.data.model.entity

import com.talrotix.gpark.data.model.aibot.BotInfo

/**
 * 消息
 */
data class AIMessageEntity(
    val senderUserID: String,
    val receiverUserID: String,
    val timestamp: Long,
    val messageType: Int,
    val messageDirection: Int,
    val isRead: Boolean,
    var content: String,
    val extra: String?,
    val botInfo: BotInfo?,
    val status: Int = STATUS_DEFAULT,
    val messageId: Long = 0
) {
    companion object {
        /**
         * Status values; the constructor defaults status to STATUS_DEFAULT, which is zero.
         */
        const val STATUS_START = -1
        const val STATUS_DEFAULT = 0
        const val STATUS_RECEIVING = 1

        const val TEXT_MESSAGE = 1

        /**
         * Direction values compared against messageDirection.
         */
        const val MESSAGE_SEND = 1
        const val MESSAGE_RECEIVE = 2
        const val CMD_MESSAGE = 2
        const val INFO_MESSAGE = 3
        const val INFO_GREETING = 4
    }

    /**
     * True only when messageDirection equals MESSAGE_SEND (1); for example, direction 2 returns
     * false.
     */
    fun isSend(): Boolean {
        return messageDirection == MESSAGE_SEND
    }
}
