/*
 * Carries a video feed card as a message payload, with the card kept as a JSON string alongside an
 * optional extra string. A message is built either by the obtain factories or from raw bytes,
 * which the constructor decodes as a UTF-8 JSON object with the keys videoFeedCardInfo and extra.
 * encode writes the same two keys back, so bytes from encode rebuild an equal message.
 * parsedVideoFeedCardInfo turns the stored string into a VideoFeedCardInfo on each read rather
 * than caching it.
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

class VideoFeedCardMessage(byteArray: ByteArray? = null) : MessageContent() {

    companion object {
        private const val KEY = "videoFeedCardInfo"
        const val TAG = "VideoFeedCardMessage"

        fun obtain(videoFeedCardInfo: VideoFeedCardInfo): VideoFeedCardMessage {
            val message = VideoFeedCardMessage()
            // The card is stored serialized, so encode later embeds it as one string value under
            // KEY rather than as a nested object.
            message.videoFeedCardInfo = GsonUtil.toJson(message, videoFeedCardInfo)
            return message
        }

        fun obtain(videoFeedCardInfo: String?): VideoFeedCardMessage {
            val message = VideoFeedCardMessage()
            message.videoFeedCardInfo = videoFeedCardInfo
            return message
        }
    }

    var videoFeedCardInfo: String? = null

    var extra: String? = null

    // Parses the stored JSON; any parse failure yields null
    val parsedVideoFeedCardInfo: VideoFeedCardInfo?
        get() {
            // An empty stored string is treated like an unset one and skips parsing entirely.
            return videoFeedCardInfo?.takeIf { it.isNotEmpty() }?.let {
                runCatching {
                    videoFeedCardInfo?.let { json ->
                        runCatching {
                            GsonUtil.gson.fromJson<VideoFeedCardInfo>(
                                json,
                                object : TypeToken<VideoFeedCardInfo>() {}.type
                            )
                        }.getOrNull()
                    }
                }.getOrNull()
            }
        }

    /**
     * Fields stay null when no bytes are passed, when a key is absent, or when the JSON cannot be
     * parsed, since the failure is only logged.
     */
    init {
        byteArray?.let {
            val arrayString: String? = try {
                String(byteArray, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag("VideoFeedCardMessage").logError(e, "UnsupportedEncodingException")
                null
            }
            try {
                val jsonObject = JSONObject(arrayString)
                // The has check keeps an absent key as null instead of the empty string optString
                // would return.
                if (jsonObject.has(KEY)) {
                    videoFeedCardInfo = jsonObject.optString(KEY)
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.tag("VideoFeedCardMessage").logError(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Null and empty values are both left out, so extra set to "" comes back as null after
            // an encode and decode round trip.
            if (!TextUtils.isEmpty(videoFeedCardInfo)) {
                jsonObject.put(KEY, videoFeedCardInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.tag("VideoFeedCardMessage").logError(e)
        }
        return try {
            jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag("VideoFeedCardMessage").logError(e, "UnsupportedEncodingException")
            null
        }
    }

    /**
     * Every parameter has a default, so fields missing from the stored JSON keep these values, for
     * example a count of 0.
     */
    data class VideoFeedCardInfo(
        var videoId: String? = null,
        var videoUrl: String? = null,
        var videoCover: String? = null,
        var videoLikeCount: Long = 0,
        var videoCommentCount: Long = 0,
        var videoContent: String? = null,
        var videoWidth: Int = 0,
        var videoHeight: Int = 0,
        var videoShareCount: Long = 0,
        var videoAuthorUuid: String? = null,
        var videoAuthorName: String? = null,
        var videoAuthorAvatar: String? = null,
    )

}
