package com.meta.biz.mgs.im

/** The IM calls a game may make through MWMessageRegistry: each field's name is one call. */
object MWIMConstant {
    const val InsertC2CMessageToLocalStorage = "InsertC2CMessageToLocalStorage"
    const val SendCustomMessage = "SendCustomMessage"
    const val QuitGroup = "QuitGroup"
    const val GetConversationList = "GetConversationList"
    const val SendTextMessage = "SendTextMessage"
    const val SendImageMessage = "SendImageMessage"
    const val MarkC2CMessageAsRead = "MarkC2CMessageAsRead"
    const val JoinGroup = "JoinGroup"
    const val GetHistoryMessageList = "GetHistoryMessageList"
}
