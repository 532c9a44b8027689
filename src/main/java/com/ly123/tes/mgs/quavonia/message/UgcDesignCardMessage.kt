/*
 * Carries a UGC design card as a chat message payload: the design details live as a JSON string in
 * ugcDesignInfo, next to an optional extra string. The constructor decodes a UTF-8 JSON byte array
 * into those two fields. encode writes them back into the same two-key object. getUgcDesignInfo
 * parses the stored string into UgcDesignInfo only when it is called, and the companion obtain
 * builders fill ugcDesignInfo either from an object serialized by GsonUtil or from a JSON string
 * as given.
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
class UgcDesignCardMessage(data: ByteArray? = null) : MessageContent() {
    companion object {
        const val KEY = "ugcDesignInfo"
        const val TAG = "UgcDesignCardMessage"

        fun obtain(ugcDesignInfo: UgcDesignInfo) = UgcDesignCardMessage().also {
            it.ugcDesignInfo = GsonUtil.toJson(it, ugcDesignInfo)
        }

        fun obtain(ugcDesignInfoJson: String) = UgcDesignCardMessage().also {
            it.ugcDesignInfo = ugcDesignInfoJson
        }
    }

    /**
     * JSON text for UgcDesignInfo, kept as a string so it passes through the constructor and
     * encode unchanged; it stays null until set.
     */
    var ugcDesignInfo: String? = null

    var extra: String? = null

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
                        // Only keys present in the payload are copied, so a missing key leaves its
                        // field null; empty or malformed bytes throw JSONException, which is
                        // logged and leaves both fields null.
                        if (has("ugcDesignInfo")) {
                            ugcDesignInfo = optString("ugcDesignInfo")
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
            // Null and empty fields are left out, so ugcDesignInfo = "" with extra = "x" encodes
            // as {"extra":"x"} and decodes back with ugcDesignInfo null.
            if (!TextUtils.isEmpty(ugcDesignInfo)) {
                jsonObj.put("ugcDesignInfo", ugcDesignInfo)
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
     * UGC设计信息
     */
    fun getUgcDesignInfo(): UgcDesignInfo? {
        // Blank text, such as a string of spaces, returns null without reaching the parser.
        if (ugcDesignInfo.isNullOrBlank()) return null
        // Reads the mutable property again, because a var cannot be smart-cast to non-null after
        // the check above.
        val json = ugcDesignInfo ?: return null

        val result = GsonUtil.fromJsonOrNull<UgcDesignInfo>(json)

        return result
    }


    data class UgcDesignInfo(var icon: String? = null, var title: String? = null, var itemId: String)

}
