/*
 * Recursively converts maps and collections into org.json objects and arrays. Nested maps become
 * JSONObject, nested collections become JSONArray, and other values are put unchanged.
 */
package app.util3

import org.json.JSONArray
import org.json.JSONObject

fun mapToJsonString(map: Map<*, *>): String = mapToJsonObject(map).toString()

fun collectionToJsonArray(collection: Collection<*>): JSONArray {
    return JSONArray().apply {
        // A nested map that fails, for example on a NaN value, throws to the caller instead of
        // truncating the array.
        run {
            collection.forEach { item ->
                when (item) {
                    is Map<*, *> -> put(mapToJsonObject(item))
                    is Collection<*> -> put(collectionToJsonArray(item))
                    else -> put(item)
                }
            }
        }
    }
}

fun mapToJsonObject(map: Map<*, *>): JSONObject {
    return JSONObject().apply {
        run {
            for ((key, value) in map) {
                when (value) {
                    is Map<*, *> -> put(key.toString(), mapToJsonObject(value))
                    is Collection<*> -> put(key.toString(), collectionToJsonArray(value))
                    else -> put(key.toString(), value)
                }
            }
        }
    }
}
