/*
 * Holds one shared default Gson plus lazily built variants, and wraps JSON conversion so most
 * failures become a default string or null instead of an exception. Many accessors and toJson
 * forms return or use the same shared instance, while fromJson captures the full generic type
 * through a reified TypeToken.
 */
package app.util2

import app.logging.Logger2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy

object GsonUtil {


    @JvmField
    val gson = Gson()


    /**
     * lazy delays building each variant until its value is first read, then reuses it.
     */
    private val gsonNoHtmlEscape = lazy {
        GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }

    private val gsonSerializeNulls = lazy {
        GsonBuilder()
            .serializeNulls()
            .create()
    }

    /**
     * Untyped numbers, such as values read into Object or Map, become LazilyParsedNumber instead
     * of Double, keeping their original text; HTML characters are written unescaped and null
     * fields are written out.
     */
    private val gsonLazyNumbers = lazy {
        GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }

    fun getGson(): Gson {
        return gson
    }

    fun getLazyGson(): Gson {
        return gsonLazyNumbers.value
    }

    fun get(): Gson = gson

    fun gson(): Gson = gson

    val instance get() = this

    fun sharedGson(): Gson = gson

    fun onceGson(): Gson = gson

    /**
     * The JSON of src, or default when Gson fails on it.
     */
    fun serialize(src: Any?, default: String = ""): String = src.safeToJson(default)

    inline fun <reified T> fromJsonOrNull(json: String?): T? = fromJson<T>(json)

    inline fun <reified T> gsonSafeParseCollection(json: String?): T? = fromJson<T>(json)

    /**
     * Any exception from serialization is logged and replaced by default; a null receiver is
     * written by Gson as the text null, not as default.
     */
    fun Any?.safeToJson(default: String = ""): String {
        return runCatching { gson.toJson(this) }
            .getOrElse {
                Logger2.logErrorWithMessage(it, "GsonUtil safeToJson")
                default
            }
    }


    /**
     * Renamed on the JVM because the extension above compiles to the same (Object, String)
     * signature.
     */
    @JvmName("safeToJsonOf")
    fun safeToJson(value: Any?, default: String = ""): String = value.safeToJson(default)

    fun toJsonSafe(value: Any?, default: String = ""): String = value.safeToJson(default)

    /**
     * Unlike the safe forms, exceptions from Gson reach the caller.
     */
    fun toJson(value: Any?): String = gson.toJson(value)

    /** The message cards' form (from, value): only value is written. */
    fun toJson(from: Any?, value: Any?): String = gson.toJson(value)

    fun toJsonString(value: Any?): String = gson.toJson(value)

    /** Null when the text is null, empty or not JSON of type T. */
    inline fun <reified T> fromJson(json: String?): T? {
        if (json.isNullOrEmpty()) return null
        // The anonymous TypeToken subclass records T with its type arguments, e.g. List<User>, so
        // elements are parsed as that type; any parse error yields null.
        return runCatching { gson.fromJson<T>(json, object : com.google.gson.reflect.TypeToken<T>() {}.type) }.getOrNull()
    }

    /**
     * Malformed text makes Gson throw here instead of giving null as fromJson does.
     */
    fun parseJsonObject(json: String): JsonObject {
        return getGson().fromJson(json, JsonObject::class.java)
    }
}
