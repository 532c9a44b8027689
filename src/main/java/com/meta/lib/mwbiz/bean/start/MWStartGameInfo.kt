/*
 * Describes a game to start and converts it to JSON, writing each field only when it holds a
 * value, so unset fields are absent from the output rather than sent as empty.
 */
package com.meta.lib.mwbiz.bean.start

import androidx.annotation.Keep

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
class MWStartGameInfo {

    var gameCode: String = ""

    var displayName: String = ""

    var expand: String = ""

    var packageName: String = ""

    var gameTags: List<Int> = emptyList()

    @Throws(JSONException::class)
    internal fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        if (gameCode.isNotEmpty()) {
            jsonObject.put("gameCode", gameCode)
        }
        if (displayName.isNotEmpty()) {
            jsonObject.put("displayName", displayName)
        }
        if (expand.isNotEmpty()) {
            jsonObject.put("expand", expand)
        }
        if (packageName.isNotEmpty()) {
            jsonObject.put("packageName", packageName)
        }
        // The tag list becomes a JSON array; for example listOf(1, 2) gives [1,2], while an empty
        // list leaves the key out.
        if (gameTags.isNotEmpty()) {
            jsonObject.put("gameTags", JSONArray(gameTags))
        }
        return jsonObject
    }
}
