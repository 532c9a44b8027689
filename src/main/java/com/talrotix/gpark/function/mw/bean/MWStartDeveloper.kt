/*
 * Holds a viewer id and language for a game start and turns them into a JSON object, leaving out
 * empty fields.
 */
package com.talrotix.gpark.function.mw.bean

import androidx.annotation.Keep
import kotlin.jvm.Throws
import org.json.JSONException
import org.json.JSONObject

@Keep
data class MWStartDeveloper constructor(
    val viewerId: String = "",
    val language: String = ""
) {
    @Throws(JSONException::class)
    internal fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        // Empty values are not written, so an all-empty bean serializes to {}.
        if (viewerId.isNotEmpty()) {
            jsonObject.put("viewerId", viewerId)
        }
        if (language.isNotEmpty()) {
            jsonObject.put("language", language)
        }
        return jsonObject
    }
}
