/*
 * Represents a reply carrying status, message and data, built either by parsing JSON or by one of
 * the three failure factories. Each factory sets status to -1 and puts one of the ACTION_
 * constants in message, so callers can tell the kind of failure by comparing message with those
 * constants.
 */
package com.meta.lib.mwbiz.bean.bridge

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class ResponseMsg {

    companion object {

        const val ACTION_EXCEPTION = "action_exception_biz"

        const val ACTION_CORE_NOT_AVAILABLE = "action_core_not_available_biz"

        const val ACTION_ENGINE_NOT_AVAILABLE = "action_engine_not_available_biz"

        fun exception(throwable: Throwable): ResponseMsg {
            return ResponseMsg().apply {
                status = -1
                message = ACTION_EXCEPTION
                // The Throwable object itself is stored in data, not its text.
                data = mapOf("throwable" to throwable)
            }
        }

        fun coreNotAvailable(): ResponseMsg {
            return ResponseMsg().apply {
                status = -1
                message = ACTION_CORE_NOT_AVAILABLE
            }
        }

        fun engineNotAvailable(): ResponseMsg {
            return ResponseMsg().apply {
                status = -1
                message = ACTION_ENGINE_NOT_AVAILABLE
            }
        }

        fun fromJson(json: String): ResponseMsg {
            val msg = ResponseMsg()
            // Parse errors are swallowed; whatever was filled in before the failure is kept
            runCatching {
                val obj = JSONObject(json)
                msg.apply {
                    // A missing status reads as 0, which differs from the -1 the failure factories
                    // use.
                    status = obj.optInt("status", 0)
                    message = obj.optString("message", "")

                    val map = mutableMapOf<String, Any>()
                    // Only the top-level keys of data are copied; nested objects stay as org.json
                    // values.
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

    var status: Int = 0
    var message: String = ""
    var data: Map<String, Any> = emptyMap()
}
