/*
 * Carries a pairing success notice as message content serialized to UTF-8 JSON bytes. Decoding in
 * the byte constructor and encoding in encode use the same two keys, groupPairSuccessInfo and
 * extra, so renaming a key on one side breaks the round trip. The pairing details live as a JSON
 * string. The obtain factories fill it, and the typed getter reads it back as a
 * GroupPairSuccessInfo.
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
 * 配对成功
 */
class GroupPairSuccessMessage : MessageContent {
    var groupPairSuccessInfo: String? = null
    var extra: String? = null

    /**
     * Decodes the payload only when bytes are given. A JSONException is logged and leaves both
     * fields null, and a key missing from the payload also leaves its field null.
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

                if (jsonObject.has("groupPairSuccessInfo")) {
                    groupPairSuccessInfo = jsonObject.optString("groupPairSuccessInfo")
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
            // Empty strings are dropped rather than written, so after encode and decode an empty
            // groupPairSuccessInfo comes back as null.
            if (!TextUtils.isEmpty(groupPairSuccessInfo)) {
                jsonObject.put("groupPairSuccessInfo", groupPairSuccessInfo)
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
        const val TAG = "GroupPairSuccessMessage"

        /**
         * Passes the new message and info to GsonUtil.toJson and stores the result as the string
         * field. The String overload stores the given text unchanged.
         */
        fun obtain(info: GroupPairSuccessInfo?): GroupPairSuccessMessage {
            return GroupPairSuccessMessage().apply {
                groupPairSuccessInfo = GsonUtil.toJson(this, info)
            }
        }

        fun obtain(info: String?): GroupPairSuccessMessage {
            return GroupPairSuccessMessage().apply {
                groupPairSuccessInfo = info
            }
        }
    }


    /**
     * Parses the stored text with Gson on each call. It gives null for a missing or empty field
     * and for text that fails to parse.
     */
    fun getGroupPairSuccessInfo(): GroupPairSuccessInfo? {
        return runCatching {
            groupPairSuccessInfo?.takeIf { it.isNotEmpty() }?.let {
                GsonUtil.gson.fromJson<GroupPairSuccessInfo>(
                    it,
                    object : TypeToken<GroupPairSuccessInfo>() {}.type
                )
            }
        }.getOrNull()
    }

    data class GroupPairSuccessInfo(
        var friendId: String
    )
}
