/*
 * Parses a status, message and data JSON reply into a plain holder and offers typed lookups into
 * its data map. fromJson never throws: an empty or malformed string, or a missing data object,
 * leaves status, message and data empty. isSuccess compares status with SUCCESS exactly.
 */
package com.meta.biz.ugc.model

import android.text.TextUtils
import org.json.JSONObject

/**
 * {"status":"SUCCESS","message":"","data":{}}
 */
class ReceiveMsg {
    var status: String = ""
    var message: String = ""
    var data: MutableMap<String, Any?> = mutableMapOf()

    fun check(key: String, value: Any?): Boolean {
        // Uses equals, so a missing key matches only null, and numbers keep their JSON type; for
        // example, an Integer 1 does not equal 1L.
        return data[key] == value
    }

    fun <T> get(key: String, t: T, transform: (String) -> T): T {
        kotlin.runCatching {
            // A missing key becomes the string "null" and goes to transform. If transform throws,
            // t is returned; for example, get("level", 0) { it.toInt() } gives 0 for "abc".
            data[key].toString().let {
                return transform(it)
            }
        }
        return t
    }


    fun isSuccess(): Boolean {
        return TextUtils.equals(status, SUCCESS)
    }

    companion object {

        const val SUCCESS = "SUCCESS"

        const val FAILED = "FAILED"
        /**
         * Returns a fresh instance even on failure, so callers can check isSuccess without a null
         * check.
         */
        fun fromJson(json: String?): ReceiveMsg {
            val instance = ReceiveMsg()
            kotlin.runCatching {
                if (!TextUtils.isEmpty(json)) {
                    val jsonObject = JSONObject(json)
                    instance.status = jsonObject.optString("status", "")
                    instance.message = jsonObject.optString("message", "")
                    val dataObject = jsonObject.optJSONObject("data")
                    if (dataObject != null) {
                        val keys: Iterator<String> = dataObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Values are stored as org.json gives them, so nested objects stay
                            // JSONObject or JSONArray instead of becoming maps.
                            instance.data[key] = dataObject.opt(key)
                        }
                    }
                }
            }
            return instance
        }
    }
}
