/*
 * Keeps string key-value pairs in a publicly exposed mutable map.
 */
package app.handler

class EventTracker {

    val map = mutableMapOf<String, String>()

    fun put(key: String, value: String) {
        // A repeated key replaces its earlier value.
        map.put(key, value)
    }

}
