/*
 * Wraps a game picture share as message content that travels as UTF-8 JSON bytes. The byte
 * constructor parses an incoming payload into two string fields, and encode writes them back, so
 * both must use the same key names. The share details are kept as a JSON string in the
 * gamePictureShareInfo field. The obtain factories fill that field, and the typed getter turns it
 * back into a GamePictureShareInfo.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils

import com.google.gson.reflect.TypeToken

import com.ly123.tes.mgs.quavonia.model.MessageContent

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

import app.util2.GsonUtil
import app.logging.Logger2

/**
 * 游戏动态/图片分享
 */
class GamePictureShareMessage : MessageContent {
    /**
     * Holds the share details as raw JSON text rather than as an object, so the outer payload
     * carries it as an escaped string value.
     */
    var gamePictureShareInfo: String? = null
    var extra: String? = null

    /**
     * Null bytes leave both fields null. Malformed input raises a JSONException that is only
     * logged, so the message is still built with null fields.
     */
    constructor(bytes: ByteArray? = null) : super() {
        bytes?.let { data ->
            var jsonStr: String? = null
            try {
                jsonStr = String(data, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.logger.tag(TAG).log(e, "UnsupportedEncodingException")
            }

            try {
                val jsonObject = JSONObject(jsonStr)

                if (jsonObject.has("gamePictureShareInfo")) {
                    gamePictureShareInfo = jsonObject.optString("gamePictureShareInfo")
                }

                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.logger.tag(TAG).log(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()

        try {
            // Null or empty fields are left out. A message with neither field set encodes to the
            // two bytes {}, and an empty string comes back as null after encode and decode.
            if (!TextUtils.isEmpty(gamePictureShareInfo)) {
                jsonObject.put("gamePictureShareInfo", gamePictureShareInfo)
            }

            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra)
            }

        } catch (e: JSONException) {
            Logger2.logger.tag(TAG).log(e)
        }

        var result: ByteArray? = null
        try {
            result = jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.logger.tag(TAG).log(e, "UnsupportedEncodingException")
        }
        return result
    }

    companion object {
        const val TAG = "GamePictureShareMessage"

        fun obtain(info: GamePictureShareInfo?): GamePictureShareMessage {
            return GamePictureShareMessage().apply {
                gamePictureShareInfo = GsonUtil.toJson(this, info)
            }
        }

        fun obtain(info: String?): GamePictureShareMessage {
            return GamePictureShareMessage().apply {
                gamePictureShareInfo = info
            }
        }
    }


    /**
     * Returns null when the field is null, empty or not parseable as GamePictureShareInfo, because
     * runCatching turns any parse failure into null.
     */
    fun getGamePictureShareInfo(): GamePictureShareInfo? {
        return runCatching {
            gamePictureShareInfo?.takeIf { it.isNotEmpty() }?.let {
                GsonUtil.gson.fromJson<GamePictureShareInfo>(
                    it,
                    object : TypeToken<GamePictureShareInfo>() {}.type
                )
            }
        }.getOrNull()
    }

    data class GamePictureShareInfo(
        var title: String? = null,
        var content: String? = null,
        var imageUrl: String? = null,
        var link: String? = null
    )
}
