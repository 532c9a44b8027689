package com.ly123.tes.mgs.quavonia

/** Receives the system data the server sends a chat room. */
interface IChatRoomSystemListener {
    fun onReceiveRESTCustomData(chatRoomId: String?, custom: String?)
}
