/*
 * Round-trips a link card through UTF-8 JSON bytes. The constructor reads linkInfo and extra from
 * received bytes, encode writes them back, and getPostInfo parses the linkInfo string into a
 * LinkInfo. linkInfo holds JSON text, which obtain sets either directly or from the
 * GsonUtil.toJson result for a LinkInfo. That text travels as an escaped string value, not as a
 * nested object.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils

import com.google.gson.reflect.TypeToken

import com.ly123.tes.mgs.quavonia.model.MessageContent

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

import app.logging.Logger2

import app.util2.GsonUtil
class LinkCardMessage(data: ByteArray? = null) : MessageContent() {
    var linkInfo: String? = null
    var extra: String? = null

    /**
     * With no bytes, both fields stay null. On malformed JSON the exception is logged and both
     * still stay null, because the JSONObject constructor fails before either field is set.
     */
    init {
        if (data != null) {
            var jsonString: String? = null
            try {
                jsonString = String(data, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.instance.tag(TAG).error(e, "UnsupportedEncodingException")
            }
            try {
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.has("linkInfo")) {
                    linkInfo = jsonObject.optString("linkInfo")
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.instance.tag(TAG).error(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Empty fields are dropped. A card with linkInfo "" and extra null therefore encodes
            // to {} and decodes back with both fields null.
            if (!TextUtils.isEmpty(linkInfo)) jsonObject.put("linkInfo", linkInfo)
            if (!TextUtils.isEmpty(extra)) jsonObject.put("extra", extra)
        } catch (e: JSONException) {
            Logger2.instance.tag(TAG).error(e)
        }
        var result: ByteArray? = null
        try {
            result = jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.instance.tag(TAG).error(e, "UnsupportedEncodingException")
        }
        return result
    }

    fun getPostInfo(): LinkInfo? {
        // Returns null for a null or blank linkInfo and for any parse failure, so bad stored text
        // never throws to the caller.
        if (linkInfo.isNullOrBlank()) return null
        return try {
            val type = object : TypeToken<LinkInfo>() {}.type
            GsonUtil.gson.fromJson<LinkInfo>(linkInfo, type)
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        const val TAG = "PostCardMessage"

        fun obtain(postInfo: LinkInfo): LinkCardMessage {
            val postCardMessage = LinkCardMessage()
            postCardMessage.linkInfo = GsonUtil.toJson(postCardMessage, postInfo)
            return postCardMessage
        }

        fun obtain(postInfoJson: String): LinkCardMessage {
            val postCardMessage = LinkCardMessage()
            postCardMessage.linkInfo = postInfoJson
            return postCardMessage
        }
    }

    data class LinkInfo(
            var targetUrl: String? = null,
            var title: String? = null,
            var iconUrl: String? = null,
            var content: String? = null)
}
