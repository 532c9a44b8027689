/*
 * Holds the extra data of an MGS message. type defaults to TYPE_UNSUPPORT, so an extra built
 * without a type is marked unsupported.
 */
package com.ly123.tes.mgs.quavonia.message

import com.meta.biz.mgs.data.model.MgsImUser

/**
 * mgs消息额外内容
 * @param imUser mgs用户信息
 * @param content 消息内容
 * @param type 自定义消息类型
 */
data class MGSMessageExtra(
    var imUser: MgsImUser? = null,
    var content: String? = null,
    var type: String? = TYPE_UNSUPPORT,
    var isAgreeFriend: Boolean? = null,
    var isSend: Boolean = false,
) {
    /**
     * Values for type. The string itself is what gets stored, so editing one changes the stored
     * text.
     */
    companion object {
        const val TYPE_TEXT_MESSAGE = "text_room"
        const val TYPE_RICH_TEXT = "rtf_text_room"
        const val TYPE_JOIN_ROOM = "join_room"
        const val TYPE_LEAVE_ROOM = "quit_room"
        const val TYPE_CHAT_ROOM_COUNT = "chat_room_count"
        const val TYPE_FRIEND_ASK = "friend_ask_room"
        const val TYPE_INFORMATION = "information_room"
        const val TYPE_STRANGER_TEXT_MESSAGE = "stranger_text_message"
        const val TYPE_FRIEND_JOIN_ROOM = "friend_join_room"
        const val TYPE_UNSUPPORT = "unsupport_room"
    }
}
