/*
 * Parses an incoming JSON message into a mutable holder of id, status, action, message, channel
 * and a flat data map; any field missing from the JSON keeps its default of 0 or an empty value.
 */
package com.meta.lib.mwbiz.bean.bridge

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class ReceiveMsg {
    var messageId: Int = 0
    var status: Int = 0
    var action: String = ""
    var message: String = ""
    var data: Map<String, Any> = emptyMap()
    var channel: String = ""

    companion object {

        fun fromJson(json: String): ReceiveMsg {
            val msg = ReceiveMsg()
            // Parse errors are swallowed; whatever was filled in before the failure is kept
            runCatching {
                val obj = JSONObject(json)
                msg.apply {
                    action = obj.optString("action", "")
                    status = obj.optInt("status", 0)
                    message = obj.optString("message", "")
                    messageId = obj.optInt("messageId", 0)
                    this.channel = obj.optString("channel", "")

                    val map = mutableMapOf<String, Any>()
                    // Only the top level of data is copied, so a nested object or array stays in
                    // the map as an org.json JSONObject or JSONArray.
                    obj.optJSONObject("data")?.run {
                        for (key in this.keys()) {
                            val value = this.opt(key)
                            map[key] = value ?: Any()
                        }
                    }
                    this.data = map
                }
            }
            return msg
        }
    }
}
