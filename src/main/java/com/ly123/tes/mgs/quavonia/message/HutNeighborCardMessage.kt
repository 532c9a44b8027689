/*
 * Represents a hut picture share card as message content exchanged as UTF-8 JSON bytes. The byte
 * constructor reads the hutInfo and extra keys into string fields, and encode writes them back
 * under the same keys. The hut details are held as a nested JSON string, produced by the obtain
 * factories and decoded on demand into a HutInfo.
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
 * 小房子图片分享
 */
class HutNeighborCardMessage : MessageContent {
    var hutInfo: String? = null
    var extra: String? = null

    /**
     * A key present in the JSON sets its field. A missing key or an unparseable payload leaves the
     * field null, and parse errors are only logged.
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

                if (jsonObject.has("hutInfo")) {
                    hutInfo = jsonObject.optString("hutInfo")
                }

                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.logger.tag(TAG).log(e)
            }
        }
    }

    /**
     * Fields that are null or empty are skipped, so the resulting JSON object may have no keys at
     * all.
     */
    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()

        try {
            if (!TextUtils.isEmpty(hutInfo)) {
                jsonObject.put("hutInfo", hutInfo)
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
        private const val TAG = "HutNeighborCardMessage"

        fun obtain(info: HutInfo?): HutNeighborCardMessage {
            return HutNeighborCardMessage().apply {
                hutInfo = GsonUtil.toJson(this, info)
            }
        }

        fun obtain(info: String?): HutNeighborCardMessage {
            return HutNeighborCardMessage().apply {
                hutInfo = info
            }
        }
    }


    /**
     * Returns null rather than throwing when hutInfo is null, empty or not valid HutInfo JSON.
     */
    fun getHutInfo(): HutInfo? {
        return runCatching {
            hutInfo?.takeIf { it.isNotEmpty() }?.let {
                GsonUtil.gson.fromJson<HutInfo>(it, object : TypeToken<HutInfo>() {}.type)
            }
        }.getOrNull()
    }

    /**
     * Single-field model with a default, so a JSON object without hutIcon parses to a HutInfo
     * whose hutIcon is null.
     */
    data class HutInfo(
        var hutIcon: String? = null
    )
}
