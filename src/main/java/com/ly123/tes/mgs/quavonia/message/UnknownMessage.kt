package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent

/** A message of a kind this app does not know. */
class UnknownMessage : MessageContent() {
    override fun encode(): ByteArray = ByteArray(0)
}
