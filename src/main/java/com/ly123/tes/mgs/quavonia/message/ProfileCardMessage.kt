/*
 * Holds a profile card as a message: the card is kept as JSON text in profileCardInfo, with an
 * optional extra string next to it. encode writes both fields into a JSON object and returns its
 * UTF-8 bytes, and the byte-array constructor reads them back from the same keys, so the two sides
 * must use matching key names. The obtain functions build a message either from a ProfileCardInfo
 * serialized through GsonUtil or from ready JSON text, and getProfileCardInfo parses that text
 * back into the data class.
 */
package com.ly123.tes.mgs.quavonia.message

import android.text.TextUtils
import com.ly123.tes.mgs.quavonia.model.MessageContent
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject
import app.logging.Logger2
import app.util2.GsonUtil
class ProfileCardMessage : MessageContent {
    var profileCardInfo: String? = null
    var extra: String? = null

    @JvmOverloads
    constructor(bytes: ByteArray? = null) {
        if (bytes != null) {
            var dataString: String? = null
            try {
                dataString = String(bytes, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.tag(TAG).error(e, "UnsupportedEncodingException")
            }
            try {
                val jsonObject = JSONObject(dataString)
                // A missing key leaves its field null rather than empty, which matches encode
                // leaving out empty fields.
                if (jsonObject.has(KEY)) {
                    profileCardInfo = jsonObject.optString(KEY)
                }
                if (jsonObject.has("extra")) {
                    extra = jsonObject.optString("extra")
                }
            } catch (e: JSONException) {
                Logger2.tag(TAG).error(e)
            }
        }
    }

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // Null or empty fields are not written, so an empty string decodes back as null.
            if (!TextUtils.isEmpty(profileCardInfo)) {
                jsonObject.put(KEY, profileCardInfo)
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra)
            }
        } catch (e: JSONException) {
            Logger2.tag(TAG).error(e)
        }
        var bytes: ByteArray? = null
        try {
            bytes = jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.tag(TAG).error(e, "UnsupportedEncodingException")
        }
        return bytes
    }

    companion object {
        const val TAG = "ProfileCardMessage"
        private const val KEY = "profileCardInfo"

        fun obtain(profileCardInfo: ProfileCardInfo): ProfileCardMessage {
            val msg = ProfileCardMessage()
            // The card is stored as JSON text, which getProfileCardInfo later parses back.
            msg.profileCardInfo = GsonUtil.toJson(msg, profileCardInfo)
            return msg
        }

        fun obtain(profileCardInfo: String?): ProfileCardMessage {
            val tm = ProfileCardMessage()
            tm.profileCardInfo = profileCardInfo
            return tm
        }
    }

    /** Parses the stored JSON into a [ProfileCardInfo], or returns null when it is empty or invalid. */
    fun getProfileCardInfo(): ProfileCardInfo? {
        // runCatching also turns any exception thrown while parsing into null.
        return if (profileCardInfo.isNullOrEmpty()) null else kotlin.runCatching {
            GsonUtil.fromJsonOrNull<ProfileCardInfo>(profileCardInfo)
        }.getOrNull()
    }

    data class ProfileCardInfo(
        var uid: String? = null,
        var userNumber: String? = null,
        var nickname: String? = null,
        var gender: Int = -1,
        var birth: Long? = null,
        var city: String? = null,
        var portrait: String? = null,
        var signature: String? = null,
        var commentTotal: Long = 0,
        var friendTotal: Long = 0,
        var followCount: Long = 0,
        var fansCount: Long = 0,
        var likeCount: Long = 0
    )
}
