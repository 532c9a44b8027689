/*
 * Parses the data object of an incoming JSON message into a typed IMWMsg and also keeps that data
 * as a raw map. Any parse failure is logged and gives null.
 */
package com.meta.biz.ugc.model

import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import app.logging.Logger2
import org.json.JSONObject

object MWMsg {

    /**
     * Goes through a TypeToken so the reified type keeps its type arguments; errors are logged and
     * give null.
     */
    private inline fun <reified T> gson(json: String): T? {
        return try {
            GsonUtil.getLazyGson().fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
    }

    fun <T : IMWMsg> get(message: String, flag: String, tClass: Class<T>): T? {
        return runCatching {
            // When there is no data object, this becomes the string "null". Gson then gives null,
            // the apply below fails, and the method returns null.
            val dataJson = JSONObject(message).optJSONObject("data").toString()
            GsonUtil.getLazyGson().fromJson(dataJson, tClass).apply {
                // rawData falls back to an empty map when the map parse fails, so a successful
                // result never has it unset.
                this.rawData = gson<Map<String, Any?>>(dataJson) ?: mutableMapOf()
            }
        }.getOrElse { e ->
            return null.also {
                Logger2.warn("checkcheck_ugc_protocol, it:" + e)
            }
        }
    }
}
