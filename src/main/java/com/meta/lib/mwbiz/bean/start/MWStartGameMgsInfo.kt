/*
 * Carries player identity and game details and serializes them to JSON, dropping each empty string
 * field so that only the values that were set are sent.
 */
package com.meta.lib.mwbiz.bean.start

import androidx.annotation.Keep

import org.json.JSONException
import org.json.JSONObject

@Keep
class MWStartGameMgsInfo {

    var uuid: String = ""

    var openId: String = ""

    var openCode: String = ""

    var nickname: String = ""

    var avatar: String = ""

    /**
     * Defaults to -1 rather than 0, and toJsonObject writes it in every case.
     */
    var gender: Int = -1

    var appKey: String = ""

    var gamePackageName: String = ""

    @Throws(JSONException::class)
    internal fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        if (uuid.isNotEmpty()) {
            jsonObject.put("uuid", uuid)
        }
        if (openId.isNotEmpty()) {
            jsonObject.put("openId", openId)
        }
        if (openCode.isNotEmpty()) {
            jsonObject.put("openCode", openCode)
        }
        if (nickname.isNotEmpty()) {
            jsonObject.put("nickname", nickname)
        }
        if (avatar.isNotEmpty()) {
            jsonObject.put("avatar", avatar)
        }
        // Unlike the string fields, this key is never skipped, so the default -1 appears in the
        // output even when gender was never assigned.
        jsonObject.put("gender", gender)
        if (appKey.isNotEmpty()) {
            jsonObject.put("appKey", appKey)
        }
        if (gamePackageName.isNotEmpty()) {
            jsonObject.put("gamePackageName", gamePackageName)
        }
        return jsonObject
    }

}
