/*
 * Converts a Gson response element into a PartInfoResponse by reading code and message first, and
 * only when code is 200 building the part list. Each list entry carries partData as a JSON
 * document encoded in a string, and inside that document RealData is again a string holding a JSON
 * array. So each part is parsed in three layers: the outer object, the partData string, then the
 * RealData string. A missing or non-primitive field raises an exception instead of taking a
 * default.
 */
package com.talrotix.gpark.data.model.mw

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

object MWPartInfoResponseDeserializer : JsonDeserializer<PartInfoResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PartInfoResponse {
        val jsonObject = json.asJsonObject
        val code = jsonObject.get("code").asInt
        val message = jsonObject.get("message").asString

        // Any code other than 200 yields a null list, not an empty one, and partInfoList is then
        // never read. This matches the 200 test in PartInfoResponse.isSuccess.
        val partInfoList = if (code == 200) {
            jsonObject.get("partInfoList").asJsonArray.map { partInfoElement ->
                val partInfoObject = partInfoElement.asJsonObject
                // "partData" holds a JSON document encoded as a string
                val partDataObject = JsonParser.parseString(
                    partInfoObject.get("partData").asString
                ).asJsonObject

                val partId = partInfoObject.get("partId").asString
                val partName = partInfoObject.get("partName").asString

                val characterType = partDataObject.get("CharacterType").asString
                val version = partDataObject.get("Version").asString
                // RealData is parsed a second time because it is itself a string. Every array
                // element must be a JSON object, or asJsonObject throws.
                val realDataArray = JsonParser.parseString(
                    partDataObject.get("RealData").asString
                ).asJsonArray.map { it.asJsonObject }

                val partData = PartData(
                    CharacterType = characterType,
                    Version = version,
                    realData = realDataArray.map { realDataObject ->
                        PartDataElement(
                            APIName = realDataObject.get("APIName").asString,
                            Value = realDataObject.get("Value").asString,
                            SaveFileType = realDataObject.get("SaveFileType").asString
                        )
                    }
                )

                // Named arguments keep name and id from being swapped, since both are strings.
                PartInfo(partName = partName, partId = partId, partData = partData)
            }
        } else {
            null
        }

        return PartInfoResponse(
            code = code,
            message = message,
            partInfoList = partInfoList
        )
    }
}
