package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONObject

/** A text message. */
class TextMessage(var content: String? = null) : MessageContent() {
    /** A burn-after-reading text: chats sum it up with a fixed notice instead of its text. */
    var isDestruct: Boolean = false

    override fun encode(): ByteArray = JSONObject().put("content", content ?: "").toString().toByteArray()
}
