/*
 * Holds room and invite ids for a start request and serializes them to JSON, omitting any id that
 * is empty, so two empty ids give {}.
 */
package com.meta.lib.mwbiz.bean.start

import androidx.annotation.Keep

import org.json.JSONException
import org.json.JSONObject

@Keep
class MWStartMgs {

    var roomIdFromCp: String = ""

    var inviteOpenId: String = ""

    @Throws(JSONException::class)
    internal fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        if (roomIdFromCp.isNotEmpty()) {
            jsonObject.put("roomIdFromCp", roomIdFromCp)
        }
        if (inviteOpenId.isNotEmpty()) {
            jsonObject.put("inviteOpenId", inviteOpenId)
        }
        return jsonObject
    }
}
