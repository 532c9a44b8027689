/*
 * Parses the data object of an incoming message into the platform message type given by the
 * reified parameter. Any failure, including a missing data object, gives null with no logging.
 */
package com.meta.biz.ugc.model

import app.util2.GsonUtil
import org.json.JSONObject

object PlatformMsg {

    inline fun <reified T : IPlatformMsg> get(message: String, flag: String): T? {
        return runCatching {
            val dataJson = JSONObject(message).optJSONObject("data").toString()
            GsonUtil.gson.fromJson(dataJson, T::class.java)
        }.getOrNull()
    }
}
