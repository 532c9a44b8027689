package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONObject

/** A command for the app, not shown to the user: its name and data (JSON). */
class CommandMessage : MessageContent() {
    var name: String? = null
    var data: String? = null

    override fun encode(): ByteArray = JSONObject().put("name", name ?: "").put("data", data ?: "").toString().toByteArray()

    companion object {
        fun obtain(name: String?, data: String?): CommandMessage = CommandMessage().apply {
            this.name = name
            this.data = data
        }
    }
}
