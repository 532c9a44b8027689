/*
 * Turns nested maps and collections into org.json values by recursion. toJsonObject and
 * toJsonArray call each other for nested values, and any other value is put as is.
 */
package app.util2

import org.json.JSONArray
import org.json.JSONObject

fun toJsonString(map: Map<*, *>): String {
    return toJsonObject(map).toString()
}

fun toJsonArray(collection: Collection<*>): JSONArray {
    val result = JSONArray()
    // Any exception stops the loop, and the elements added so far are kept.
    runCatching {
        collection.forEach { value ->
            when (value) {
                is Map<*, *> -> result.put(toJsonObject(value))

                is Collection<*> -> result.put(toJsonArray(value))

                else -> result.put(value)
            }
        }
    }
    return result
}

fun toJsonObject(map: Map<*, *>): JSONObject {
    val result = JSONObject()
    runCatching {
        // Keys go through toString, so a null key becomes "null", and a key matching an earlier
        // one overwrites it.
        for (entry in map.entries) {
            val value = entry.value
            when (value) {
                is Map<*, *> -> result.put(entry.key.toString(), toJsonObject(value))

                is Collection<*> -> result.put(entry.key.toString(), toJsonArray(value))

                else -> result.put(entry.key.toString(), entry.value)
            }
        }
    }
    return result
}
