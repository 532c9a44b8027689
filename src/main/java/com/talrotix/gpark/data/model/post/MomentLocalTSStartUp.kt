/*
 * Converts two string settings, source and list template id, to and from a flat string map, and
 * reads that map from JSON with Gson. fromJson returns defaults for empty input; otherwise fromMap
 * fills any absent key with the default value.
 */
package com.talrotix.gpark.data.model.post

import com.google.gson.reflect.TypeToken
import app.util2.GsonUtil

data class MomentLocalTSStartUp(
    val source: String,
    val listTemplateId: String,
) {

    companion object {

        private fun fromMap(map: Map<String, String>): MomentLocalTSStartUp {
            return MomentLocalTSStartUp(
                source = map[MomentLocalTSParamKey.SOURCE]
                    ?: MomentLocalTSParamKey.DEFAULT_VALUE_STRING,
                listTemplateId = map[MomentLocalTSParamKey.LIST_TEMPLATE_ID]
                    ?: MomentLocalTSParamKey.DEFAULT_VALUE_STRING
            )
        }

        fun fromJson(json: String): MomentLocalTSStartUp {
            if (json.isEmpty()) return MomentLocalTSStartUp(
                source = MomentLocalTSParamKey.DEFAULT_VALUE_STRING,
                listTemplateId = MomentLocalTSParamKey.DEFAULT_VALUE_STRING
            )
            val gson = GsonUtil.gson
            val type =
                object : TypeToken<Map<String, String>>() {}.type
            // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
            val map = gson.fromJson<Map<String, String>>(json, type)
            return fromMap(map)
        }
    }

    /**
     * Uses the same keys that fromMap reads, so serializing this map to JSON and passing it to
     * fromJson yields an equal object.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            MomentLocalTSParamKey.SOURCE to source,
            MomentLocalTSParamKey.LIST_TEMPLATE_ID to listTemplateId,
        )
    }

}

private object MomentLocalTSParamKey {
    const val SOURCE = "source"
    const val LIST_TEMPLATE_ID = "listTemplateId"
    const val DEFAULT_VALUE_STRING = ""
}
