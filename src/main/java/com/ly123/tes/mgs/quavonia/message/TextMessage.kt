package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONObject

/** A text message. */
class TextMessage(var content: String? = null) : MessageContent() {
    override fun encode(): ByteArray = JSONObject().put("content", content ?: "").toString().toByteArray()
}
