/*
 * Models the notice that a family photo was published, sent as UTF-8 JSON bytes. The
 * familyPhotoSuccessInfo entry in those bytes is itself a JSON string holding a
 * FamilyPhotoSuccessInfo. On the way out, obtain fills that string and encode writes the outer
 * object. On the way in, the ByteArray constructor reads both keys back and
 * getFamilyPhotoSuccessInfo parses the inner string, so photoId "p1" travels as
 * {"familyPhotoSuccessInfo":"{\"photoId\":\"p1\"}"}.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject
import app.logging.Logger2
import app.util2.GsonUtil
/**
  * 功能：家庭照片发布成功消息
  */
class FamilyPhotoSuccessMessage : MessageContent {
    /**
     * Holds unparsed JSON text; getFamilyPhotoSuccessInfo gives the typed value.
     */
    var familyPhotoSuccessInfo: String? = null
    var extra: String? = null

    constructor() {}
    constructor(bytes: ByteArray?) {
        if (bytes != null) {
            val json = try {
                String(bytes, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.withTag(TAG).logError(e, "UnsupportedEncodingException")
                null
            }

            // Keys absent from the payload keep their fields null, and a JSONException is logged
            // and dropped rather than rethrown.
            try {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("familyPhotoSuccessInfo")) {
                    familyPhotoSuccessInfo = jsonObject.optString("familyPhotoSuccessInfo")
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.withTag(TAG).logException(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Only non-empty values get a key, so a message with both fields null or empty encodes
            // as {}.
            if (!TextUtils.isEmpty(familyPhotoSuccessInfo)) {
                jsonObject.put("familyPhotoSuccessInfo", familyPhotoSuccessInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.withTag(TAG).logException(e)
        }
        return try {
            jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.withTag(TAG).logError(e, "UnsupportedEncodingException")
            null
        }
    }

    /**
     * Returns null without parsing when the text is null or empty. A parse error from Gson is
     * caught by runCatching and also gives null.
     */
    fun getFamilyPhotoSuccessInfo(): FamilyPhotoSuccessInfo? {
        val json = familyPhotoSuccessInfo
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            GsonUtil.gson.fromJson(json, object : TypeToken<FamilyPhotoSuccessInfo>() {}.type) as FamilyPhotoSuccessInfo?
        }.getOrNull()
    }

    data class FamilyPhotoSuccessInfo(
        var photoId: String
    )

    companion object {
        const val TAG: String = "FamilyPhotoSuccessMessage"

        fun obtain(familyPhotoSuccessInfo: FamilyPhotoSuccessInfo): FamilyPhotoSuccessMessage {
            val familyPhotoSuccessMessage = FamilyPhotoSuccessMessage()
            familyPhotoSuccessMessage.familyPhotoSuccessInfo = GsonUtil.toJson(familyPhotoSuccessMessage, familyPhotoSuccessInfo)
            return familyPhotoSuccessMessage
        }

        /**
         * Stores the given text unchecked; invalid JSON only shows up as null from
         * getFamilyPhotoSuccessInfo.
         */
        fun obtain(familyPhotoSuccessInfo: String?): FamilyPhotoSuccessMessage {
            val familyPhotoSuccessMessage = FamilyPhotoSuccessMessage()
            familyPhotoSuccessMessage.familyPhotoSuccessInfo = familyPhotoSuccessInfo
            return familyPhotoSuccessMessage
        }
    }
}
