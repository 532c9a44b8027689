package app.util2

import app.util4.Logger2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy

object GsonUtil {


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
