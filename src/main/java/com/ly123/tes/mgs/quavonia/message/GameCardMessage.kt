/*
 * Represents a shared game card sent as UTF-8 JSON bytes. The gameInfo entry holds a GameCardInfo
 * serialized as a JSON string. obtain builds an outgoing message and encode produces its bytes.
 * The ByteArray constructor rebuilds a received one, and getGameCardInfo parses gameInfo back into
 * a GameCardInfo.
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
  * 功能：分享游戏给其他人的消息体
  */
class GameCardMessage : MessageContent {
    var gameInfo: String? = null

    var extra: String? = null

    constructor() {}
    constructor(bytes: ByteArray?) {
        // A missing gameInfo or extra key leaves that field null. Malformed JSON is logged, not
        // thrown, and both fields stay null.
        if (bytes != null) {
            val json = try {
                String(bytes, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.withTag("GameCardMessage").logError(e, "UnsupportedEncodingException")
                null
            }

            try {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("gameInfo")) {
                    gameInfo = jsonObject.optString("gameInfo")
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.withTag("GameCardMessage").logException(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Empty strings are dropped along with nulls, so an empty extra is not sent.
            if (!TextUtils.isEmpty(gameInfo)) {
                jsonObject.put("gameInfo", gameInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.withTag("GameCardMessage").logException(e)
        }
        return try {
            jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.withTag("GameCardMessage").logError(e, "UnsupportedEncodingException")
            null
        }
    }

    /**
     * Null or empty gameInfo returns null before parsing, and any Gson exception is turned into
     * null by runCatching.
     */
    fun getGameCardInfo(): GameCardInfo? {
        val json = gameInfo
        if (json.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            GsonUtil.gson.fromJson(json, object : TypeToken<GameCardInfo>() {}.type) as GameCardInfo?
        }.getOrNull()
    }

    /**
     * Numeric fields default to 0, so a Kotlin caller that omits them gets 0 for size and download
     * count.
     */
    data class GameCardInfo(
        var gameId: String? = null,
        var gameName: String? = null,
        var gameFileSize: Long = 0,
        var gameDownloadCount: Long = 0,
        var gameIcon: String? = null
    )

    companion object {
        fun obtain(gameCardInfo: GameCardInfo): GameCardMessage {
            val gameCardMessage = GameCardMessage()
            // Stores the card as JSON text produced by GsonUtil.
            gameCardMessage.gameInfo = GsonUtil.toJson(gameCardMessage, gameCardInfo)
            return gameCardMessage
        }

        fun obtain(gameCardInfo: String?): GameCardMessage {
            val gameCardMessage = GameCardMessage()
            gameCardMessage.gameInfo = gameCardInfo
            return gameCardMessage
        }
    }
}
