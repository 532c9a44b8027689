package unnamed

import com.google.gson.Gson

object JsonCodec {
    @JvmStatic
    val gson = Gson()

    // Only the second argument is serialized.
    @JvmStatic
    fun toJson(from: Any?, to: Any?): String {
        // A null second argument yields the text "null", not an empty string.
        return gson.toJson(to)
    }

    /** The value json holds, or null when it is missing or not of type T. */
    inline fun <reified T> fromJsonOrNull(json: String?): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson(json, T::class.java) }.getOrNull()
}
