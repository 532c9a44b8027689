/*
 * Pairs a friend with a chat conversation, which stays null unless one is supplied.
 */
package com.talrotix.gpark.data.model.im

import app.friend.model.FriendInfo
import com.ly123.tes.mgs.quavonia.message.MetaConversation

data class ConversationMessage(
    val friendInfo: FriendInfo,
    val conversation: MetaConversation? = null,
) : AbsConversationMessage()
