/*
 * Groups stateless helpers: JSON settings, a shared codec, typed parsing with defaults, non-finite
 * checks, separating non-ASCII params, version arithmetic and readable sizes. Failures fall back
 * to a default, but parseValue and versionToCode rethrow in test mode.
 */
package app.handler

import app.error.IoException
import app.ids.PandoraEnv
import com.meta.pandora.data.entity.Params
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlin.math.roundToLong

internal object AppUtils {
    /**
     * Unknown fields are skipped on decode, defaults are written on encode, and non-standard JSON
     * is rejected.
     */
    val jsonConfig: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = false
    }

    /**
     * stringCodec wraps this instance, and getCodec returns the same one.
     */
    private val codec: Codec = Codec()
    val stringCodec: StringCipher = StringCipher(codec)
    /**
     * Needs its own JVM name because it compiles to the same signature as the extension below; the
     * flag is passed on as removeAfterCollect.
     */
    @JvmName("filterParamsOf") fun filterParams(params: Params, keys: Set<String>, reportNotificationAscii: Boolean = false) = params.filterParams(keys, reportNotificationAscii)
    fun getCodec() = codec

    // Matches values made only of ASCII characters
    private val asciiRegex: Regex = Regex("^\\p{ASCII}*$")

    /**
     * Reverses the codes, subtracts offset, remaps four shifted values and uses the rest as char
     * codes; offset 1 with [66, 73] gives "HA".
     */
    fun toCharString(transform: Pair<Int, List<Int>>): String {
        val offset = transform.first
        val codes = transform.second.reversed()
        return codes.map { code ->
            when (val shifted = code - offset) {
                64 -> 116    // 64 -> 't'
                35 -> 58     // 35 -> ':'
                36 -> 46     // 36 -> '.'
                43 -> 47     // 43 -> '/'
                else -> shifted
            }.toChar()
        }.joinToString(separator = "")
    }

    fun JsonElement.isNanOrInfinite(): Boolean {
        val str = this.toString()
        return str == "NaN" || str == "Infinity" || str == "-Infinity"
    }

    /**
     * The runtime type of defValue picks the parser; ("k", "abc", 5) fails and returns 5 outside
     * test mode. Booleans never fail: anything but "true" is false.
     */
    fun <T> parseValue(
        key: String,
        value: String?,
        defValue: T,
    ): T = try {
        if (value.isNullOrEmpty()) {
            defValue
        } else {
            when (defValue) {
                is String -> value
                is Int -> value.toInt()
                is Long -> value.toLong()
                is Boolean -> value.toBoolean()
                is Float -> value.toFloat()
                is Double -> value.toDouble()
                is Short -> value.toShort()
                is Byte -> value.toByte()
                else -> error("不支持该类型 key:$key, value:${value}, defValue:${defValue}")
            } as T
        }
    } catch (e: Exception) {
        if (PandoraEnv.isTestMode()) {
            throw e
        }
        defValue
    }

    /**
     * String-based, so integer types always pass.
     */
    fun Number.isFinite(): Boolean {
        val str = this.toString()
        return str != "NaN" && str != "Infinity" && str != "-Infinity"
    }

    /**
     * Collects entries not in keys whose JSON text has a non-ASCII character, and removes them
     * from data afterwards when asked, so data is not changed mid-iteration.
     */
    fun Params.filterParams(
        keys: Set<String>,
        removeAfterCollect: Boolean = false,
    ): MutableMap<String, JsonElement> {
        val asciiValueKeys = mutableMapOf<String, JsonElement>()

        val removeKeys = if (removeAfterCollect) mutableListOf<String>() else null
        for ((key, value) in this.data) {
            if (keys.contains(key)) {
                continue
            }
            if (asciiRegex.matches(value.toString())) {
                continue
            }
            asciiValueKeys[key] = value
            removeKeys?.add(key)
            if (LogHelper.isDebugEnabled()) {
                LogHelper.logger.warn(
                    tag = LogHelper.tag,
                    "${this.kind}.$key invalid,value:$value is not all ascii characters",
                )
            }
        }

        removeKeys?.forEach {
            this.data.remove(it)
        }

        return asciiValueKeys
    }

    /**
     * "1.2.3-45" pads its parts to "010203", giving 10203; longer parts stay whole, so "1.10.3"
     * gives 11003.
     */
    fun versionToCode(version: String): Long = try {
        version
            .split("-")
            .first()
            .split(".")
            .joinToString(separator = "") { it.padStart(2, '0') }
            .toLong()
    } catch (e: Exception) {
        if (PandoraEnv.isTestMode()) {
            throw IoException("versionToCode error: $version,only support x.x.x or x.x.x-yyyy format")
        }
        0L
    }

    /**
     * 从版本号中提取基础版本号。
     * 例如：
     * - "1.2.3-12345" → "1.2.3"
     * - "2.0.1"       → "2.0.1"
     * - "" (空字符串) → ""
     * - "1.0.0-"      → "1.0.0"
     * - "1.2.3-rc1"   → "1.2.3"
     */
    fun baseVersion(version: String): String = try {
        version.split("-").first()
    } catch (_: Throwable) {
        version
    }

    fun formatPercent(
        progress: Long,
        total: Long,
    ): String = try {
        // Rounds to basis points, then divides by 100.0; 512 of 2048 gives "512.0 B (25.0%)". With
        // 0 of 0 the ratio is NaN, so roundToLong throws and "" is returned.
        val percent = (progress.toDouble() / total * 10000).roundToLong() / 100.0
        "${progress.formatFileSize()} ($percent%)"
    } catch (_: Throwable) {
        ""
    }


    fun Long.formatFileSize(): String = try {
        val units = listOf("B", "KB", "MB", "GB", "TB")

        var index = 0
        var size = toDouble() // 转换为Double以便进行除法运算

        // 循环除以1024，直到size不大于1024或者达到最大单位
        while (size > 1024 && index < units.lastIndex) {
            size /= 1024
            index++
        }

        // 四舍五入保留两位小数
        val formattedSize = (size * 100).roundToLong() / 100.0

        "${formattedSize} ${units[index]}"
    } catch (_: Throwable) {
        ""
    }
}
