package app.lifecycle2

/**
 * Turns a map parsed from JSON (e.g. a link's "activateExtras") into event params: keys as text,
 * entries with a null key or value dropped.
 */
object ParamsConverter {

    fun convert(map: Map<*, *>): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        map.forEach { (key, value) ->
            if (key != null && value != null) params[key.toString()] = value
        }
        return params
    }
}
