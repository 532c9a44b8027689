package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent

/** What stands in a chat in place of a recalled message; it carries nothing to copy. */
class RecallNotificationMessage : MessageContent() {
    override fun encode(): ByteArray = ByteArray(0)
}
