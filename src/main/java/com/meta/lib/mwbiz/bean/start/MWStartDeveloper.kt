/*
 * Carries a viewer id and serializes it to JSON, leaving the key out when the id is empty.
 */
package com.meta.lib.mwbiz.bean.start

import androidx.annotation.Keep

import org.json.JSONException
import org.json.JSONObject

@Keep
class MWStartDeveloper {

    var viewerId: String = ""

    @Throws(JSONException::class)
    internal fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        // With the default empty id the result is an empty object {}.
        if (viewerId.isNotEmpty()) {
            jsonObject.put("viewerId", viewerId)
        }
        return jsonObject
    }
}
