/*
 * Carries a single shared-topic content string, which encode writes as a UTF-8 JSON object under
 * "content" and the byte constructor reads back from the same key, ignoring decode and parse
 * errors without logging.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

class CustomShareTopicMessage : MessageContent {

    var content: String ?= null

    /**
     * Null bytes or a missing "content" key leave content null.
     */
    constructor(bytes: ByteArray? = null) {
        if (bytes != null) {
            var data: String? = null
            try {
                data = String(bytes, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
            }

            try {
                val jsonObj = JSONObject(data)
                if (jsonObj.has("content")) {
                    this.content = jsonObj.optString("content")
                }
            } catch (e: JSONException) {
            }

        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            // Null or empty content is not written, so encode yields "{}" and decoding that gives
            // content null.
            if (!TextUtils.isEmpty(content)) {
                jsonObj.put("content", content)
            }
        } catch (e: JSONException) {
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
        }

        return null
    }
}
