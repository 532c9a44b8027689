/*
 * Turns QR JSON into a QrResult by reading the "action" string and using it to choose which
 * QrParams subclass the "data" object is parsed into.
 */
package com.talrotix.gpark.data.model

import app.util2.GsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class QrResultDeserializer : JsonDeserializer<QrResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): QrResult {
        // Any failure, such as a missing "action" or "data" field or a "data" value that is not an
        // object, is rethrown as an IllegalStateException with a fixed message.
        return try {
            val jsonObject = json.asJsonObject
            val action = jsonObject.get("action").asString
            val dataObject = jsonObject.get("data").asJsonObject

            // Unknown actions give null data rather than an error, so "foo" yields QrResult("foo",
            // null); "data" must still be an object, because it is read above.
            val data: QrParams? = when (action) {
                QrResult.ACTION_PREVIEW_GAME -> GsonUtil.gson.fromJson(dataObject, PreviewGameToken::class.java)
                QrResult.ACTION_SSO_LOGIN -> GsonUtil.gson.fromJson(dataObject, SsoLoginRequest::class.java)
                QrResult.ACTION_SCHEME ->GsonUtil.gson.fromJson(dataObject, SchemeJump::class.java)
                else -> null
            }

            QrResult(action, data)
        } catch (e: Exception) {
            throw IllegalStateException("Failed to parse QR code")
        }
    }
}
