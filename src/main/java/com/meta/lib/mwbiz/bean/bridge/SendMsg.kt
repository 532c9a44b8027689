/*
 * Holds an outgoing message and serializes it to a JSON string, including action, channel and data
 * only when each is non-empty.
 */
package com.meta.lib.mwbiz.bean.bridge

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
class SendMsg {

    var action: String = ""

    /**
     * Defaults to "MessageChannel"; setting it to an empty string leaves channel out of the JSON
     * entirely.
     */
    var channel: String = "MessageChannel"

    var data: Map<String, Any> = emptyMap()

    @Throws(JSONException::class)
    fun toJson(): String {
        return JSONObject().apply {
            if (action.isNotEmpty()) {
                put("action", action)
            }
            if (channel.isNotEmpty()) {
                put("channel", channel)
            }
            if (data.isNotEmpty()) {
                put("data", JSONObject().apply {
                    data.forEach {
                        put(it.key, it.value)
                    }
                })
            }
        }.toString()
    }
}
