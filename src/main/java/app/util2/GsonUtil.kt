package app.util2

import app.logging.Logger2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

object GsonUtil {


    @JvmField
    val gson = Gson()


    /**
     * Built on first use only.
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
     * Untyped numbers stay LazilyParsedNumber instead of Double, so 12345678901 is not turned into
     * 1.2345678901E10.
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
    fun toJson(src: Any?, default: String = ""): String = src.safeToJson(default)

    fun toJsonSafe(src: Any?, default: String = ""): String = src.safeToJson(default)

    fun toJsonString(src: Any?, default: String = ""): String = src.safeToJson(default)

    fun serialize(src: Any?, default: String = ""): String = src.safeToJson(default)

    @JvmName("safeToJsonOf")
    fun safeToJson(src: Any?, default: String = ""): String = src.safeToJson(default)

    /**
     * The T in json, or null for null, malformed or mismatched JSON.
     */
    inline fun <reified T> fromJson(json: String?): T? =
        runCatching { gson.fromJson<T>(json ?: return null, object : TypeToken<T>() {}.type) }.getOrNull()

    inline fun <reified T> fromJsonOrNull(json: String?): T? = fromJson<T>(json)

    inline fun <reified T> gsonSafeParseCollection(json: String?): T? = fromJson<T>(json)

    fun Any?.safeToJson(default: String = ""): String {
        // Any Throwable is caught; a null receiver gives "null".
        return runCatching { gson.toJson(this) }
            .getOrElse {
                Logger2.logErrorWithMessage(it, "GsonUtil safeToJson")
                default
            }
    }


    fun parseJsonObject(json: String): JsonObject {
        // Throws on malformed JSON or a non-object top level.
        return getGson().fromJson(json, JsonObject::class.java)
    }
}
