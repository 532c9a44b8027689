/*
 * Wraps JSON text in a message payload. Either obtain stores the caller's string, or it stores the
 * GsonUtil.toJson result for an InformationMultiType, in data. encode then nests that text as the
 * string value of a "data" key in a UTF-8 JSON object.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils

import com.ly123.tes.mgs.quavonia.model.MessageContent

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

import app.logging.Logger2

import app.util2.GsonUtil
class InformationMultiTypeMessage : MessageContent() {
    var data: String? = null
    var show = true

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        // A null or empty data leaves the key out, so encode returns the bytes of {}. Otherwise
        // the text is escaped as one string, so data {"a":1} becomes {"data":"{\"a\":1}"}.
        try {
            if (!TextUtils.isEmpty(data)) jsonObject.put("data", data)
        } catch (e: JSONException) {
            Logger2.instance.tag("GameInviteMessage").error(e)
        }
        var result: ByteArray? = null
        try {
            result = jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.instance.tag("GameInviteMessage").error(e, "UnsupportedEncodingException")
        }
        return result
    }

    companion object {
        fun obtain(informationMultiType: InformationMultiType): InformationMultiTypeMessage {
            val informationMultiTypeMessage = InformationMultiTypeMessage()
            informationMultiTypeMessage.data = GsonUtil.toJson(informationMultiTypeMessage, informationMultiType)
            return informationMultiTypeMessage
        }

        /**
         * Stores the text as is, with no parsing.
         */
        fun obtain(json: String): InformationMultiTypeMessage {
            val informationMultiTypeMessage = InformationMultiTypeMessage()
            informationMultiTypeMessage.data = json
            return informationMultiTypeMessage
        }
    }

    data class InformationMultiType(val type: String, val extra: String)
}
