/*
 * Wraps one data string as a message, built through obtain, and encodes it as the UTF-8 bytes of a
 * JSON object that holds the string under the data key.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.ly123.tes.mgs.quavonia.model.MessageContent
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject
import app.logging.Logger2

class StrangerMessage : MessageContent() {

    var data: String? = null

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Null or empty data is left out, so the encoded result is then an empty JSON object.
            if (!TextUtils.isEmpty(data)) {
                jsonObject.put("data", data)
            }
        } catch (e: JSONException) {
            Logger2.tag("StrangerMessage").error(e)
        }
        var bytes: ByteArray? = null
        try {
            bytes = jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (ignored: UnsupportedEncodingException) {
        }
        return bytes
    }

    companion object {
        fun obtain(data: String?): StrangerMessage {
            val msg = StrangerMessage()
            msg.data = data
            return msg
        }
    }
}
