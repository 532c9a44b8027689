/*
 * Carries a UGC game card as a chat message payload: the game details are held as a JSON string in
 * ugcGameInfo, next to an optional extra string. Incoming UTF-8 JSON bytes are decoded into those
 * fields in the constructor, and encode rebuilds the same two-key JSON object. getUgcGameInfo
 * turns the stored string into a UgcGameInfo when it is read. The obtain builders set ugcGameInfo
 * from a GsonUtil-serialized object or from a JSON string as given.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils

import com.ly123.tes.mgs.quavonia.model.MessageContent

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

import app.logging.Logger2

import app.util2.GsonUtil
class UgcGameCardMessage(data: ByteArray? = null) : MessageContent() {
    /**
     * Serialized UgcGameInfo; the constructor, encode and getUgcGameInfo all read or write it as
     * raw JSON text.
     */
    var ugcGameInfo: String? = null
    var extra: String? = null

    companion object {
        const val TAG = "UgcGameCardMessage"

        fun obtain(ugcGameInfo: UgcGameInfo) = UgcGameCardMessage().also {
            it.ugcGameInfo = GsonUtil.toJson(it, ugcGameInfo)
        }

        fun obtain(ugcGameInfoJson: String) = UgcGameCardMessage().also {
            it.ugcGameInfo = ugcGameInfoJson
        }
    }

    init {
        var jsonStr: String? = null
        data?.let {
            try {
                jsonStr = String(data, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag(TAG).error(e, "UnsupportedEncodingException")
            }

            try {
                jsonStr?.let {
                    with(JSONObject(jsonStr)) {
                        // Fields are set only for keys that are present; a payload that is not a
                        // JSON object, including empty bytes, throws JSONException, which is
                        // logged and leaves both fields null.
                        if (has("ugcGameInfo")) {
                            ugcGameInfo = optString("ugcGameInfo")
                        }
                        if (has("extra")) {
                            extra = optString("extra")
                        }
                    }
                }
            } catch (e: JSONException) {
                Logger2.tag(TAG).error(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        var data: ByteArray? = null

        val jsonObj = JSONObject()
        try {
            // Empty or null values are skipped, so an instance with nothing set encodes as {}.
            if (!TextUtils.isEmpty(ugcGameInfo)) {
                jsonObj.put("ugcGameInfo", ugcGameInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.tag(TAG).error(e)
        }

        try {
            data = jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag(TAG).error(e, "UnsupportedEncodingException")
        }

        return data
    }

    /**
     * UGC游戏信息
     */
    fun getUgcGameInfo(): UgcGameInfo? {
        // Only null or empty text is rejected here; whitespace-only text still goes on to the
        // parser.
        if (ugcGameInfo.isNullOrEmpty()) return null

        // runCatching turns any exception thrown while parsing into a null result instead of
        // letting it propagate to the caller.
        val result = runCatching {
            ugcGameInfo?.let { GsonUtil.fromJsonOrNull<UgcGameInfo>(it) }
        }.getOrNull()

        return result
    }

    /**
     * Every parameter has a default (0 for ugcId and popularity, null for the rest), so
     * UgcGameInfo() can be built empty and filled in through its var properties.
     */
    data class UgcGameInfo(
        var ugcId: Long = 0,
        var parentId: String? = null,
        var ugcIcon: String? = null,
        var ugcGameName: String? = null,
        var authorName: String? = null,
        var popularity: Long = 0,
        var packageName: String? = null
    )
}
