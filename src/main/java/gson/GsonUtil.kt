/*
 * Shared Gson instances with different settings, plus a toJson helper that returns a fallback
 * string instead of throwing.
 */
package gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import app.logging.Logger2

object GsonUtil {
    /**
     * The default instance is built eagerly, while each configured variant is built on first use.
     */
    val gson = Gson()
    val noHtmlEscapeGson by lazy {
        GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }

    val nullSerializingGson by lazy {
        GsonBuilder()
            .serializeNulls()
            .create()
    }

    /**
     * Untyped numbers are read as LazilyParsedNumber instead of Double, which keeps large integers
     * exact; HTML characters are not escaped and nulls are written out.
     */
    val lazyNumberGson by lazy {
        GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }

    /**
     * Any exception is logged and turned into default, which is empty unless given. A null src
     * serializes to the text null, not to default.
     */
    fun toJson(src: Any?, default: String = ""): String {
        return runCatching { gson.toJson(src) }
            .onFailure { Logger2.error(it, "GsonUtil safeToJson") }
            .getOrNull() ?: default
    }
}
