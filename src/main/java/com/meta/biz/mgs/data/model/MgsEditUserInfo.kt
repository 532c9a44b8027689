package com.meta.biz.mgs.data.model

/**
 * Only openId is required; avatar, nickname, gender and uuid may be null.
 */
data class MgsEditUserInfo(
    /* 客户端账号id */
    var openId:String,

    /*头像*/
    val avatar:String?,

    /*昵称*/
    val nickname:String?,

    /*性别*/
    val gender:Int?,

    /*uuid*/
    val uuid:String?
)
