/*
 * Carries a family group-photo invite as a chat message, keeping the invite details as JSON text
 * under "familyPhotoInviteInfo" alongside an optional extra string. The obtain factories fill that
 * text, encode writes both fields into a UTF-8 JSON object, and the byte constructor reads the
 * same keys back. getFamilyPhotoInviteInfo parses the text into FamilyPhotoInviteInfo only when
 * called. The key strings in encode and the constructor must match for a message to survive a
 * round trip.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import app.logging.Logger2
import app.util2.GsonUtil
class FamilyPhotoInviteMessage : MessageContent {

    companion object {
        const val TAG = "FamilyPhotoInviteMessage"

        /**
         * Serializes the info through GsonUtil so the stored text can later be parsed back by
         * getFamilyPhotoInviteInfo.
         */
        fun obtain(familyPhotoInviteInfo: FamilyPhotoInviteInfo) = FamilyPhotoInviteMessage().apply {
            this.familyPhotoInviteInfo = GsonUtil.toJson(this, familyPhotoInviteInfo)
        }

        /**
         * Keeps the text unchecked; bad JSON surfaces only as a null from
         * getFamilyPhotoInviteInfo.
         */
        fun obtain(json: String) = FamilyPhotoInviteMessage().apply {
            familyPhotoInviteInfo = json
        }
    }

    /**
     * 扩展信息（用户自定义）
     */
    var extra: String? = null

    /**
     * 合影邀请信息
     */
    var familyPhotoInviteInfo: String? = null

    /**
     * Null bytes leave both fields null, as does a JSON object lacking either key; malformed JSON
     * raises a JSONException, which is logged and leaves both fields null.
     */
    constructor(bytes: ByteArray? = null) {
        if (bytes != null) {
            var data: String? = null
            try {
                data = String(bytes, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag(TAG).error(e, "UnsupportedEncodingException")
            }
            try {
                val jsonObj = JSONObject(data)
                if (jsonObj.has("familyPhotoInviteInfo")) {
                    familyPhotoInviteInfo = jsonObj.optString("familyPhotoInviteInfo")
                }
                if (jsonObj.has("extra")) {
                    extra = jsonObj.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.tag(TAG).error(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Empty values are skipped, so an extra of "" comes back as null after encoding and
            // decoding.
            if (!TextUtils.isEmpty(familyPhotoInviteInfo)) {
                jsonObj.put("familyPhotoInviteInfo", familyPhotoInviteInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.tag(TAG).error(e)
        }
        var json: String? = null
        try {
            json = jsonObj.toString()
            return json.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag(TAG).error(e, "UnsupportedEncodingException")
        }
        return null
    }

    /**
     * Only null or empty text returns null early, so a blank string still reaches Gson; any parse
     * failure becomes null through runCatching.
     */
    fun getFamilyPhotoInviteInfo(): FamilyPhotoInviteInfo? {
        if (familyPhotoInviteInfo.isNullOrEmpty()) {
            return null
        }
        return kotlin.runCatching {
            val type = object : TypeToken<FamilyPhotoInviteInfo>() {}.type
            GsonUtil.gson.fromJson<FamilyPhotoInviteInfo>(familyPhotoInviteInfo, type)
        }.getOrNull()
    }

    data class FamilyPhotoInviteInfo(
        var friendId: String
    )
}
