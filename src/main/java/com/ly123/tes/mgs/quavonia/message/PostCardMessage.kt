/*
 * Wraps a post card as a message whose payload is a UTF-8 JSON object holding optional postInfo
 * and extra strings. The post travels as a JSON string. obtain stores it, and encode turns the
 * fields into bytes. The constructor decodes bytes back into the fields, and getPostInfo_2 parses
 * postInfo into a PostInfo. Building without data gives an empty message to fill; passing bytes
 * decodes one.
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
class PostCardMessage(data: ByteArray? = null) : MessageContent() {

    companion object {
        const val TAG = "PostCardMessage"

        /**
         * Only the serialized string from GsonUtil is kept, so edits to the passed postInfo object
         * after this call do not reach the message.
         */
        fun obtain(postInfo: PostInfo): PostCardMessage {
            val message = PostCardMessage()
            message.postInfo = GsonUtil.toJson(message, postInfo)
            return message
        }

        fun obtain(postJson: String?) : PostCardMessage {
            val message = PostCardMessage()
            message.postInfo = postJson
            return message
        }
    }

    var postInfo: String? = null
    var extra: String? = null

    /**
     * Decoding errors are logged, not thrown; on malformed JSON input both fields stay null.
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
                // A field is set only when its key exists, so a payload of {} leaves postInfo and
                // extra null.
                if (jsonObject.has("postInfo")) {
                    this.postInfo = jsonObject.optString("postInfo")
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
            // Empty strings are left out, so a field set to "" comes back as null after an encode
            // and decode round trip.
            if (!TextUtils.isEmpty(this.postInfo)) {
                jsonObject.put("postInfo", this.postInfo)
            }

            if (!TextUtils.isEmpty(this.extra)) {
                jsonObject.put("extra", this.extra)
            }
        } catch (e: JSONException) {
            Logger2.tag(TAG).e(e)
        }
        var data: ByteArray? = null
        try {
            // data stays null only when this conversion throws.
            data = jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag(TAG).e(e, "UnsupportedEncodingException")
        }

        return data
    }

    // Parses the stored JSON into a post object; null when blank or unparsable
    fun getPostInfo_2(): PostInfo? {
        // Blank strings such as "  " return null before reaching Gson, and any parse exception
        // also becomes null through runCatching.
        if (postInfo.isNullOrBlank()) return null
        return runCatching {
            GsonUtil.gson.fromJson<PostInfo>(postInfo, object : TypeToken<PostInfo>() {}.type)
        }.getOrNull()
    }

    /**
     * 帖子信息(帖子ID, 标题, 图片, 内容)
     */
    data class PostInfo(
        var postId: String? = null,
        var title: String? = null,
        var picUrl: String? = null,
        var content: String? = null
    )
}
