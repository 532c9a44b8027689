/*
 * Holds shared Gson instances: a default one used by writeJson, one that writes nulls, and a lazy
 * one that also skips HTML escaping.
 */
package app.util3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File

object JsonUtils {
    val gson = Gson()
    /**
     * Built on the first getLazyGson call; it parses numbers in untyped fields lazily.
     */
    private val lazyGson = lazy { createLazyGson() }
    val gsonSerializeNulls = GsonBuilder()
        .serializeNulls()
        .create()

    // 创建延迟解析的 Gson 实例
    private fun createLazyGson(): Gson {
        return GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }

    // 提供延迟 Gson 实例的获取方法
    fun getLazyGson(): Gson = lazyGson.value

    fun writeJson(file: File, bean: Any?) {
        file.writeText(gson.toJson(bean))
    }
}
