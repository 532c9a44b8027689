/*
 * Wraps a UGC game card as a message whose payload is a UTF-8 JSON object with optional
 * ugcCardInfo and extra string fields. The card itself travels as a JSON string inside that
 * object. obtain stores that string and encode writes the fields out as bytes. The constructor
 * reads the fields back from bytes, and ugcCardInfo_2 parses the stored string into a UgcCardInfo.
 * Building with no data gives an empty message to fill; passing bytes decodes an incoming one.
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
class OverseaUgcGameCardMessage(data: ByteArray? = null) : MessageContent() {

    companion object {
        const val TAG = "OverseaUgcGameCardMessage"
        private const val KEY = "ugcCardInfo"

        /**
         * Serializes the card through GsonUtil and keeps only the resulting string, so later edits
         * to the passed card object do not reach the message.
         */
        fun obtain(ugcCard: UgcCardInfo): OverseaUgcGameCardMessage {
            val message = OverseaUgcGameCardMessage()
            message.ugcCardInfo = GsonUtil.toJson(message, ugcCard)
            return message
        }

        /**
         * Takes an already serialized card string unchanged; a null or empty value leaves the
         * message with no card, which encode then omits.
         */
        fun obtain(ugcCard: String?) : OverseaUgcGameCardMessage {
            val message = OverseaUgcGameCardMessage()
            message.ugcCardInfo = ugcCard
            return message
        }
    }

    /**
     * Card JSON held as a string, not as a parsed object; read ugcCardInfo_2 for the typed form.
     */
    var ugcCardInfo: String? = null
    var extra: String? = null

    /**
     * Decoding runs only when bytes are given; a JSON parse failure is logged rather than thrown,
     * so a malformed payload yields a message whose fields stay null.
     */
    init {
        var jsonStr: String? = null
        if (data != null) {
            try {
                jsonStr = String(data, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag(TAG).e(e, "UnsupportedEncodingException")
            }
            try {
                val jsonObject = JSONObject(jsonStr)
                // Each field is assigned only when its key is present, so an absent key keeps the
                // null default.
                if (jsonObject.has(KEY)) {
                    this.ugcCardInfo = jsonObject.optString("ugcCardInfo")
                }
                if (jsonObject.has("extra")) {
                    this.extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.tag(TAG).e(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Null and empty fields are skipped, so a message with ugcCardInfo set to "" and extra
            // null encodes to the bytes of {} and decodes back with both fields null.
            if (!TextUtils.isEmpty(this.ugcCardInfo)) {
                jsonObject.put(KEY, this.ugcCardInfo)
            }

            if (!TextUtils.isEmpty(this.extra)) {
                jsonObject.put("extra", this.extra)
            }
        } catch (e: JSONException) {
            Logger2.tag(TAG).e(e)
        }
        var data: ByteArray? = null
        try {
            // The result stays null only if this conversion throws; otherwise it is the UTF-8 form
            // of the JSON text.
            data = jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag(TAG).e(e, "UnsupportedEncodingException")
        }

        return data
    }

    // Parses the stored JSON into a card object; null when empty or unparsable
    val ugcCardInfo_2: UgcCardInfo?
        get() {
            if (ugcCardInfo.isNullOrEmpty()) {
                return null
            }
            // runCatching swallows any exception from Gson, so malformed card JSON gives null just
            // like a missing one.
            return runCatching {
                GsonUtil.gson.fromJson<UgcCardInfo>(
                    ugcCardInfo,
                    object : TypeToken<UgcCardInfo>() {}.type
                )
            }.getOrNull()
        }

    /**
     * ugc卡片对象
     *
     * @property id id
     * @property packageName 包名
     * @property banner banner
     * @property ugcGameName 游戏名称
     * @property ugcGameDesc 游戏描述
     * @property gameCode 游戏code
     * @property userIcon 头像
     * @property userName 用户名
     * @property userUuid uuid
     * @property userReleaseCount 用户发布数量
     * @property loveQuantity 点赞数
     * @property pageView 浏览量
     * @property parentIcon 父级图标
     * @property shareCount 分享数
     */
    data class UgcCardInfo(
        var id: String? = null,
        var packageName: String? = null,
        var ugcGameName: String? = null,
        var gameCode: String? = null,
        var banner: String? = null,
        var ugcGameDesc: String? = null,
        var userName: String? = null,
        var userUuid: String? = null,
        var userIcon: String? = null,
        var userReleaseCount: Long = 0L,
        var loveQuantity: Long = 0L,
        var pageView: Long = 0L,
        var parentIcon: String? = null,
        var shareCount: Long = 0L
    )
}
