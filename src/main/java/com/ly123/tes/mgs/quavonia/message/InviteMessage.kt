/*
 * Carries invite details as JSON text. Either obtain stores the caller's string (possibly null),
 * or it stores the GsonUtil.toJson output for an InviteInfo, in inviteInfoJson. encode then places
 * that text under an "inviteInfo" key as an escaped string value in a UTF-8 JSON object.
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
class InviteMessage : MessageContent() {
    var inviteInfoJson: String? = null

    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            // A null or empty inviteInfoJson, which obtain(null) produces, is skipped, so encode
            // returns the bytes of {}.
            if (!TextUtils.isEmpty(inviteInfoJson)) jsonObject.put("inviteInfo", inviteInfoJson)
        } catch (e: JSONException) {
            Logger2.instance.tag("GameInviteMessage").error(e)
        }
        var result: ByteArray? = null
        try {
            result = jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Logger2.instance.tag("GameInviteMessage").error(e, "UnsupportedEncodingException")
        }
        return result
    }

    companion object {
        fun obtain(inviteInfo: InviteInfo): InviteMessage {
            val inviteMessage = InviteMessage()
            inviteMessage.inviteInfoJson = GsonUtil.toJson(inviteMessage, inviteInfo)
            return inviteMessage
        }

        /**
         * Stores the text unchecked; nothing in this class parses it.
         */
        fun obtain(inviteInfoJString: String?): InviteMessage {
            val inviteMessage = InviteMessage()
            inviteMessage.inviteInfoJson = inviteInfoJString
            return inviteMessage
        }
    }

    /**
     * Fields passed to GsonUtil.toJson by obtain(InviteInfo); every field is non-null.
     */
    data class InviteInfo(
            val roomIdFromCp: String,
            val pgk: String,
            val gid: String,
            val isTs: Boolean,
            val gameName: String,
            val imgUrl: String,
            val sentUuid: String)
}
