/*
 * Describes a room: its members, size limit, chat and voice ids, switches, and an optional parent
 * room of the same type.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps audioChannelId to the JSON key voiceId.
 */
data class MgsRoomInfo(
    val canRoomChat: Boolean,  // 是否支持聊天室
    var memberList: ArrayList<Member>?,
    val roomIdFromCp: String,
    val roomLimit: Int,
    val roomShowNum: String,
    var roomState: Int,
    val roomId: String,
    val roomChatId: String, // 聊天室id
    @SerializedName("voiceId")
    val audioChannelId: String, // 语音id
    val parentRoomInfo: MgsRoomInfo?,

    val roomName: String,
    val roomTags: List<String>?,
    var privateChatSwitch: Boolean,
    val friendWindowSwitch: Boolean,
)
