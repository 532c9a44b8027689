/*
 * Pairs an event type string, with three predefined types below, and optional string data that can
 * be replaced later.
 */
package com.meta.biz.mgs.data.model

data class MgsChatRoomEvent(val eventType: String, var data: String? = null) {
    companion object {
        const val EVENT_TYPE_CHAT_ROOM = "event_type_chat_room"
        const val EVENT_TYPE_INFORMATION = "event_type_information"
        const val EVENT_TYPE_CUSTOM_MESSAGE = "event_type_custom_message"
    }
}
