/*
 * Wraps a JSON string and rewrites ts_start_up inside system__session, a field that holds JSON as
 * text. applySession gets or creates the session object, parses the field, runs the callback on it
 * and writes it back as a string. For example, origin "{}" with a callback that puts a=1 gives
 * {"system__session":{"ts_start_up":"{\"a\":1}"}}.
 */
package game.expand

import org.json.JSONObject

data class MWGameExpand(val origin: String) {
    // on any failure the current instance is returned unchanged
    fun applySession(callback: JSONObject.() -> Unit): MWGameExpand {
        return runCatching {
            val json = JSONObject(origin)
            json.updateJsonObject("system__session") {
                transformString("ts_start_up") {
                    transformJson(this, callback)
                }
            }
            copy(origin = json.toString())
        }.getOrDefault(this)
    }

    private fun JSONObject.updateJsonObject(key: String, action: JSONObject.() -> Unit) {
        // A missing or non-object value is replaced by a new object, so the session block is
        // created when it is absent.
        val jsonObject = optJSONObject(key) ?: JSONObject()
        jsonObject.action()
        put(key, jsonObject)
    }

    private fun JSONObject.transformString(key: String, transform: String.() -> String) {
        val result = optString(key).orEmpty().transform()
        put(key, result)
    }

}

private inline fun transformJson(json: String, transform: JSONObject.() -> Unit): String {
    return json.let {
        // An empty string becomes a new empty object; text that is not valid JSON throws, and
        // applySession then returns the unchanged instance.
        val ts = if (it.isEmpty()) JSONObject() else JSONObject(it)
        transform.invoke(ts)
        ts.toString()
    }
}
