/*
 * Holds one AI bot conversation's display data; the latest message id and timestamp can be updated
 * in place.
 */
package com.talrotix.gpark.data.model.entity

data class AIConversationEntity(
    val aiBotId: String,
    val uuid: String,
    var latestMessageId: Long?,
    val messageType: Int,
    var timestamp: Long,
    val showName: String,
    val avatar: String,
    val conversationId: Long = 0L,
)
