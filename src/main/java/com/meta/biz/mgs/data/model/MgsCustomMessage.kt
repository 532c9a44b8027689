package com.meta.biz.mgs.data.model

/**
 * 小游戏自定义消息
 */
data class MgsCustomMessage(
    /* 房间id */
    var chatRoomId: String,
    /* 消息内容 */
    var content:String,

    /* 所属游戏id */
    val gameId:String
)
