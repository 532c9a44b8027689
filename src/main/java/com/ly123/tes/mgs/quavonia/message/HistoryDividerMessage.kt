package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent

/** The row that divides the history loaded from the messages that came since; it carries nothing. */
class HistoryDividerMessage : MessageContent() {
    override fun encode(): ByteArray = ByteArray(0)
}
