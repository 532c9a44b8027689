/*
 * Carries an avatar gift card as a chat message payload, keeping the gift details as JSON text
 * rather than as an object. The obtain factories fill that text, encode writes it and the extra
 * field into a UTF-8 JSON object, and the byte constructor reads the same two keys back.
 * getAvatarGiftInfo parses the text into AvatarGiftInfo only when called, so decoding bytes never
 * depends on the gift JSON being valid.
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
class AvatarGiftCardMessage : MessageContent {

    companion object {
        const val TAG = "AvatarGiftCardMessage"

        const val KEY = "avatarGiftInfo"

        /**
         * Serializes the given info through GsonUtil and stores the resulting text, so
         * getAvatarGiftInfo can later parse it back.
         */
        fun obtain(avatarGiftInfo: AvatarGiftInfo) = AvatarGiftCardMessage().apply {
            this.avatarGiftInfo = GsonUtil.toJson(this, avatarGiftInfo)
        }

        /**
         * Stores the text as given without checking it; invalid JSON only shows up later as a null
         * from getAvatarGiftInfo.
         */
        fun obtain(json: String) = AvatarGiftCardMessage().apply {
            avatarGiftInfo = json
        }
    }

    /**
     * 扩展信息（用户自定义）
     */
    var extra: String? = null

    /**
     * 礼包信息
     */
    var avatarGiftInfo: String? = null

    /**
     * With null bytes nothing is read and both fields stay null; a key absent from the JSON also
     * leaves its field null, and malformed JSON is logged and leaves both unset.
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
                if (jsonObj.has(KEY)) {
                    avatarGiftInfo = jsonObj.optString(KEY)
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
            // Null or empty fields are left out, so a message whose extra is "" decodes back with
            // extra null.
            if (!TextUtils.isEmpty(avatarGiftInfo)) {
                jsonObj.put(KEY, avatarGiftInfo)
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
     * Returns null for a null or blank string, and also when Gson parsing throws, since
     * runCatching turns the failure into null.
     */
    fun getAvatarGiftInfo(): AvatarGiftInfo? {
        if (avatarGiftInfo.isNullOrBlank()) {
            return null
        }
        return kotlin.runCatching {
            val type = object : TypeToken<AvatarGiftInfo>() {}.type
            GsonUtil.gson.fromJson<AvatarGiftInfo>(avatarGiftInfo, type)
        }.getOrNull()
    }

    data class AvatarGiftInfo(
        var icon: String? = null,
        var message: String? = null,
        var itemId: String
    )
}
