package unnamed

import com.google.gson.Gson

val gson = Gson()

// Only the second argument is serialized.
fun toJson(from: Any?, to: Any?): String {
    // A null second argument yields the text "null", not an empty string.
    return gson.toJson(to)
}
