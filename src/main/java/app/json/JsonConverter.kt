/*
 * Converts JSON text or org.json values into plain Kotlin maps and lists. parseMap returns an
 * empty map for empty text and otherwise parses the text and hands it to toMap. toMap and toList
 * call each other to convert nested objects. Malformed text makes the JSONObject constructor throw
 * to the caller.
 */
package app.json

import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {
    fun parseMap(json: String): Map<String, Any?> {
        return if (json.isEmpty()) {
            mutableMapOf()
        } else {
            toMap(JSONObject(json))
        }
    }

     fun toList(array: JSONArray): List<Any> {
        val list: MutableList<Any> = ArrayList<Any>()
        if (array.length() > 0) {
            for (i in 0 until array.length()) {
                // optJSONObject returns null for elements that are not objects, so those elements,
                // including nested arrays, are added as they are and not converted.
                val obj: JSONObject? = array.optJSONObject(i)
                if (obj != null) {
                    list.add(toMap(obj))
                } else {
                    list.add(array.opt(i))
                }
            }
        }
        return list
    }

     fun toMap(jsonobj: JSONObject): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        // Entries are added in the order that keys() yields them.
        val keys: Iterator<String> = jsonobj.keys()
        while (keys.hasNext()) {
            val key: String = keys.next()
            var obj: Any? = null
            obj =
                jsonobj.optJSONObject(key)
            if (obj != null) {
                map[key] = toMap(obj)
            } else {
                var arr: JSONArray? = null
                arr = jsonobj.optJSONArray(key)
                if (arr != null) {
                    // empty arrays are skipped
                    if (arr.length() > 0) {
                        map[key] = toList(arr)
                    }
                }
                if (arr == null) {
                    // Reached only when the value is neither an object nor an array; scalar values
                    // are stored as they are.
                    obj = jsonobj.opt(key)
                    if (obj != null) {
                        map[key] = obj
                    }
                }
            }
        }
        return map
    }

}
