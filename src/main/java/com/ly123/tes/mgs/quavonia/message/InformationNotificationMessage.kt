package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONObject

/** A grey notice line in a conversation. */
class InformationNotificationMessage : MessageContent() {
    var message: String? = null

    override fun encode(): ByteArray = JSONObject().put("message", message ?: "").toString().toByteArray()

    companion object {
        fun obtain(message: String?): InformationNotificationMessage = InformationNotificationMessage().apply { this.message = message }
    }
}
