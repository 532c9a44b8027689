package com.meta.biz.mgs.data.model

/**
 * 小游戏房间内cp用户信息
 */
data class MgsCpUserInfo(
    /* 用户openid */
    var openCode:String,
    /* 客户端账号id */
    var openId: String,
    /*头像*/
    val avatar:String?,
    /*昵称*/
    val nickname:String?,
    /*性别*/
    val gender:Int?
)
