/*
 * Gson deserializer that turns a QR resolve response JSON object into a QrCodeResolveApiResponse,
 * picking the data class from its type field. Only the creator-login type gets parsed data. Other
 * types keep the type name with null data, and any parse error yields null.
 */
package com.talrotix.gpark.data.model.qrcode

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.util2.GsonUtil

class QrCodeResolveApiDeserializer : JsonDeserializer<QrCodeResolveApiResponse?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): QrCodeResolveApiResponse? {
        if (json == null) return null

        return try {
            val jsonObject = json.asJsonObject
            if (jsonObject != null) {
                // A missing type or data key, or a data value that is not an object, throws here
                // and becomes null in the catch below.
                val typeName = jsonObject.get("type").asString
                val dataElement = jsonObject.get("data").asJsonObject

                val dataObject: QrCodeResolveApiData? = when(typeName) {
                    QrCodeResolveApiResponse.TYPE_CREATOR_QR_LOGIN -> {
                        GsonUtil.gson.fromJson(dataElement, CreatorQrLoginData::class.java)
                    }
                    else -> null
                }

                QrCodeResolveApiResponse(typeName, dataObject)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
