package com.meta.biz.mgs.data.model

// What the MGS server answers.

/** The signed-in player as the game knows them (login). */
data class MgsUserInfo(
    val openCode: String? = null,
    val openId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val gender: Int? = null,
)

/** A room found by its shown number: handed to the game as the server sent it. */
class MgsSearchRoomInfo : LinkedHashMap<String, Any?>()

/** The voice channel's app id and token. */
data class AudioToken(val appId: String? = null, val channelToken: String? = null)

/** A text sent to a room's chat through the server. */
data class MgsTextMessage(val gameId: String? = null, val chatRoomId: String? = null, val content: String? = null)
