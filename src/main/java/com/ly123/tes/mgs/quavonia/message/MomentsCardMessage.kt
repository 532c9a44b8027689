package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONObject

/** A card of a moment (a post or video) shared into a chat: title, text, picture and link. */
class MomentsCardMessage : MessageContent() {
    var title: String? = null
    var content: String? = null
    var icon: String? = null
    var link: String? = null
    var extra: String? = null

    fun toJsonString(): String = JSONObject()
        .put("title", title ?: "").put("content", content ?: "").put("icon", icon ?: "")
        .put("link", link ?: "").put("extra", extra ?: "").toString()

    override fun encode(): ByteArray = toJsonString().toByteArray()

    companion object {
        fun obtain(title: String?, content: String?, icon: String?, link: String?, extra: String?): MomentsCardMessage =
            MomentsCardMessage().apply {
                this.title = title
                this.content = content
                this.icon = icon
                this.link = link
                this.extra = extra
            }

        /** The card a received message carries (JSON). */
        fun obtain(json: String?): MomentsCardMessage = MomentsCardMessage().apply {
            runCatching { JSONObject(json ?: "{}") }.getOrNull()?.let {
                title = it.optString("title")
                content = it.optString("content")
                icon = it.optString("icon")
                link = it.optString("link")
                extra = it.optString("extra")
            }
        }
    }
}
