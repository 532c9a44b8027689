package com.meta.biz.ugc.model

import app.util2.GsonUtil as JsonUtils
import org.json.JSONObject

object PlatformMsg {

    /**
     * Returns null on any parse error and, unlike MWMsg, logs nothing.
     */
    inline fun <reified T : IPlatformMsg> get(message: String, flag: String): T? {
        return runCatching {
            val dataJson = JSONObject(message).optJSONObject("data").toString()
            JsonUtils.gson.fromJson(dataJson, T::class.java)
        }.getOrNull()
    }
}
