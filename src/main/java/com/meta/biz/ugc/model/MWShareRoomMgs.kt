package com.meta.biz.ugc.model

/** The game asks to share its room on a channel. */
class MWShareRoomMgs : IMWMsg() {
    val shareChannel: String? = null
    val roomIdFromCp: String? = null
    val roomShowNum: String? = null
    val gameId: String? = null
}
