package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent

/** A notification from the platform; its body is JSON. */
class NotifyMessage : MessageContent() {
    var content: String? = null

    override fun encode(): ByteArray = (content ?: "{}").toByteArray()

    companion object {
        fun obtain(content: String?): NotifyMessage = NotifyMessage().apply { this.content = content }
    }
}
