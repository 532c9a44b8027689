/*
 * Converts any map into an org.json JSONObject with one entry per key, calling itself for map
 * values.
 */
package app.bridge

import org.json.JSONObject

object MapJsonConverter {
    fun toJson(map: Map<*, *>): JSONObject {
        val json = JSONObject()
        if(map.isEmpty()) return json
        for(key in map.keys){
            val value = map[key]
            // Nested maps become nested JSON objects
            val converted = if(value is Map<*, *>) toJson(value) else value
            // Each key is stringified, so keys with the same text collapse to the one put last.
            json.put("$key", converted)
        }
        return json
    }
}
