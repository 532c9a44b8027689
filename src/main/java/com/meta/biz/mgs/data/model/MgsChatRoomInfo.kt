package com.meta.biz.mgs.data.model

/**
 * 聊天室信息
 */
data class MgsChatRoomInfo (
    //游戏id
    var gameId: String,
    //聊天室id
    var chatRoomId: String,
    //当前用户是否已经加入聊天室
    var isJoin: Boolean,
    //聊天室消息未读数
    var count: Int = 0
)
