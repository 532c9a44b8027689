/*
 * Holds one conversation's data, including its last V2Message, as a Serializable value. Because
 * showName is private, it can be reached only inside the class.
 */
package com.ly123.quavonia.data

import java.io.Serializable

data class V2Conversation(
    var conversationType: Int = 0,
    var groupID: String? = null,
    var groupType: String? = null,
    var orderKey: Long = 0,
    val groupReadSequence: Long = 0,
    val c2cReadTimestamp: Long = 0,
    val isPinned: Boolean = false,
    val unreadCount: Int = 0,
    val userID: String? = null,
    var conversationID: String? = null,
    private var showName: String? = null,
    var lastMessage: V2Message? = null
) :
    Serializable {
}
