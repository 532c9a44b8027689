package com.meta.biz.mgs.data.model.request

/**
 * @param friendOpenId 好友openId
 * @param reason 申请理由
 * @param tagType 好友标签
 */
data class MgsFriendRequest(
    val friendOpenId: String,
    val reason: String ?= "",
    val tagType:String? = "game_pack",
) : MgsCommonRequest()
