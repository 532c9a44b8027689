/*
 * Pairs a chat room id with a flag for whether it is joined.
 */
package com.talrotix.gpark.data.model.im

data class MgsChatRoomInfo(
    var chatRoomId:String,//聊天室id
    var isJoin:Boolean
)
