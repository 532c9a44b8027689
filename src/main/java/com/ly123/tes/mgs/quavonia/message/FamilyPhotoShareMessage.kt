/*
 * Wraps a family photo share as a message payload that travels as UTF-8 JSON bytes. The photo
 * details are held as JSON text in familyPhotoShareInfo. A sender builds it through obtain and
 * calls encode, while a receiver passes the bytes to the ByteArray constructor and then calls
 * getFamilyPhotoShareInfo, so the info is JSON nested as a string value, e.g.
 * {"familyPhotoShareInfo":"{\"photoId\":\"p1\"}"}.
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
  * 功能：家庭照片分享消息
  */
class FamilyPhotoShareMessage : MessageContent {
    var familyPhotoShareInfo: String? = null
    var extra: String? = null

    constructor() {}
    constructor(bytes: ByteArray?) {
        // Null bytes leave both fields null, and a missing key leaves its field null. A JSON parse
        // error is only logged, so the object can come out half filled.
        if (bytes != null) {
            val json = try {
                String(bytes, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.withTag(TAG).logError(e, "UnsupportedEncodingException")
                null
            }

            try {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("familyPhotoShareInfo")) {
                    familyPhotoShareInfo = jsonObject.optString("familyPhotoShareInfo")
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
            // Null and empty values are skipped, so an extra of "" is not written and reads back
            // as null.
            if (!TextUtils.isEmpty(familyPhotoShareInfo)) {
                jsonObject.put("familyPhotoShareInfo", familyPhotoShareInfo)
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
     * Yields null for null or empty text and for any Gson failure, which runCatching swallows.
     */
    fun getFamilyPhotoShareInfo(): FamilyPhotoShareInfo? {
        val json = familyPhotoShareInfo
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            GsonUtil.gson.fromJson(json, object : TypeToken<FamilyPhotoShareInfo>() {}.type) as FamilyPhotoShareInfo?
        }.getOrNull()
    }

    data class FamilyPhotoShareInfo(
        var photoId: String,
        var imageUrl: String? = null,
        var photoFrom: String?
    )

    companion object {
        const val TAG: String = "FamilyPhotoShareMessage"

        /**
         * Turns the info into JSON text via GsonUtil before storing it.
         */
        fun obtain(familyPhotoShareInfo: FamilyPhotoShareInfo): FamilyPhotoShareMessage {
            val familyPhotoShareMessage = FamilyPhotoShareMessage()
            familyPhotoShareMessage.familyPhotoShareInfo = GsonUtil.toJson(familyPhotoShareMessage, familyPhotoShareInfo)
            return familyPhotoShareMessage
        }

        /**
         * Takes the text as is; malformed JSON only surfaces later as null from
         * getFamilyPhotoShareInfo.
         */
        fun obtain(familyPhotoShareInfo: String?): FamilyPhotoShareMessage {
            val familyPhotoShareMessage = FamilyPhotoShareMessage()
            familyPhotoShareMessage.familyPhotoShareInfo = familyPhotoShareInfo
            return familyPhotoShareMessage
        }
    }
}
