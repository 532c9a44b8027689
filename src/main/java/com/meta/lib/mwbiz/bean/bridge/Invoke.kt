/*
 * Accumulates parameters through chained put calls, then to serializes the action and parameters
 * into a JSON string.
 */
package com.meta.lib.mwbiz.bean.bridge

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class Invoke(private val action: String) {

    private val params = mutableMapOf<String, Any>()

    fun put(key: String, value: Any): Invoke {
        params[key] = value
        return this
    }

    /**
     * An empty action or empty params drops that key, so Invoke("").to() yields {}.
     */
    fun to(): String {
        return JSONObject().apply {
            if (action.isNotEmpty()) put("action", action)
            if (params.isNotEmpty()) put("params", JSONObject().apply {
                for ((k, v) in params) {
                    put(k, v)
                }
            })
        }.toString()
    }
}
