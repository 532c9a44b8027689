/*
 * Carries a game card inside a chat message as two text fields, pgcCardInfo holding card JSON and
 * extra, and turns them to and from a UTF-8 JSON byte payload. The byte constructor decodes a
 * payload, encode builds one, and the obtain factories fill pgcCardInfo directly without any
 * bytes. getParsedPgcCardInfo later turns the stored card text into a PgcCardInfo object on
 * demand.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONException
import org.json.JSONObject
import app.logging.Logger2
import app.util2.GsonUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class OverseaPgcGameCardMessage @JvmOverloads constructor(
    bytes: ByteArray? = null
) : MessageContent() {

    /**
     * Raw card JSON text, kept unparsed so it can be sent as is; null until it is set or decoded.
     */
    var pgcCardInfo: String? = null
    var extra: String? = null

    /**
     * With no bytes both fields stay null; with bytes, a key missing from the JSON leaves its
     * field null, and a payload that fails to parse is logged and leaves both fields null.
     */
    init {
        if (bytes != null) {
            var json: String? = null
            try {
                json = String(bytes, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.withTag(TAG).logError(e, "UnsupportedEncodingException")
            }
            try {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("pgcCardInfo")) {
                    pgcCardInfo = jsonObject.optString("pgcCardInfo")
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
            // Null or empty fields are left out, so a message with pgcCardInfo "" and extra "x"
            // encodes to {"extra":"x"} and decodes back with pgcCardInfo null.
            if (!TextUtils.isEmpty(pgcCardInfo)) {
                jsonObject.put("pgcCardInfo", pgcCardInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.withTag(TAG).logException(e)
        }
        var encoded: ByteArray? = null
        try {
            encoded = jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.withTag(TAG).logError(e, "UnsupportedEncodingException")
        }
        // Null only when the charset conversion above failed and was logged.
        return encoded
    }

    // Parses the stored card JSON; null when it is absent or malformed.
    fun getParsedPgcCardInfo(): PgcCardInfo? {
        if (pgcCardInfo.isNullOrEmpty()) return null
        return runCatching {
            pgcCardInfo?.let {
                runCatching {
                    GsonUtil.gson.fromJson<PgcCardInfo?>(it, object : TypeToken<PgcCardInfo?>() {}.type)
                }.getOrNull()
            }
        }.getOrNull()
    }

    data class PgcCardInfo(
        var id: String?=null,
        var name: String?=null,
        var icon: String?=null,
        var description: String?=null,
        var pkg: String?=null,
        var shareCount: Long=0,
        var authorId: String?=null,
        var authorName: String?=null,
        var authorAvatar: String?=null,
        var avgScore: Float?=null,
        var playerCount: Long?=null,
        var likeCount: Long?=null,
        val isBannerHor: Boolean = false
    )

    companion object {
        const val TAG = "OverseaPgcGameCardMessage"
        private const val KEY = "pgcCardInfo"

        /**
         * Serializes the card through GsonUtil and stores the text, so encode sends it under the
         * pgcCardInfo key.
         */
        fun obtain(info: PgcCardInfo): OverseaPgcGameCardMessage {
            return OverseaPgcGameCardMessage().apply {
                pgcCardInfo = GsonUtil.toJson(this, info)
            }
        }

        /**
         * Stores the given text unchecked; a malformed string shows up only later, as null from
         * getParsedPgcCardInfo.
         */
        fun obtain(json: String): OverseaPgcGameCardMessage {
            return OverseaPgcGameCardMessage().apply {
                pgcCardInfo = json
            }
        }
    }
}
