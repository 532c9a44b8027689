/*
 * Wraps a chat-room payload as JSON text under the key "ChatRoomMessage", turning it into UTF-8
 * bytes in encode and back in the byte constructor. getMessage parses the stored text into
 * MGSMessage only when asked, so a malformed payload never makes decoding the bytes fail.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import app.logging.Logger2
import app.util2.GsonUtil
class ChatRoomMessage : MessageContent {

    var data: String? = null

    /**
     * Null bytes leave data null, and so does JSON without the "ChatRoomMessage" key.
     */
    constructor(bytes: ByteArray? = null) : super() {
        if (bytes != null) {
            var data: String? = null
            try {
                data = String(bytes, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag("GamePictureShareMessage").error(e, "UnsupportedEncodingException")
            }

            try {
                val jsonObj = JSONObject(data)
                if (jsonObj.has("ChatRoomMessage")) {
                    this.data = jsonObj.optString("ChatRoomMessage")
                }
            } catch (e: JSONException) {
                Logger2.tag("GamePictureShareMessage").error(e)
            }

        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // A null or empty data is omitted, so encode then returns the bytes of "{}".
            if (!TextUtils.isEmpty(data)) {
                jsonObj.put("ChatRoomMessage", data)
            }
        } catch (e: JSONException) {
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
        }

        return null
    }

    /**
     * Null or empty data returns null at once; any Gson parse failure is caught by runCatching and
     * also yields null.
     */
    fun getMessage(): MGSMessage?{
        if(data.isNullOrEmpty()) {
            return null
        }

        return kotlin.runCatching {
            val type = object: TypeToken<MGSMessage>() {}.type
            GsonUtil.gson.fromJson<MGSMessage>(data, type)
        }.getOrNull()
    }
}
