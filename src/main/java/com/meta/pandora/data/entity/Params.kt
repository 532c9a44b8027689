/*
 * Collects key/value parameters as JSON elements and turns them back into plain Kotlin values.
 * Writes through realPut drop keys listed in skipKeys. In debug mode they also reject repeated
 * keys and reserved names or prefixes. Empty or unconvertible values are recorded in invalidKeys,
 * and everything else is stored as a JsonPrimitive or a JsonArray of primitives. Reads through get
 * and unboxing rebuild String, Boolean, Double or Long values from each primitive's content.
 */
package com.meta.pandora.data.entity

import app.error.ConfigException
import app.error.NetworkException
import app.error.StateException
import app.error.TimeoutException
import app.error.ValidationException
import app.handler.AppUtils
import app.handler.JsonMap
import app.handler.JsonMapPool
import app.handler.LogHelper
import app.ids.ConfigPair
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
open class Params(
    @Transient
    internal val kind: String = "",
    internal val map: JsonMap = JsonMapPool.take(),
    internal var skipKeys: Set<String>? = null,
    internal var invalidKeys: MutableSet<String> = mutableSetOf()
) {

    /**
     * Refers to the map that map.data returned at construction, and every read and write below
     * goes through it.
     */
    val data: MutableMap<String, JsonElement> = map.data

    var isImmediately: Boolean = false

    var isWithAllCache: Boolean = false

    var isCacheFirst: Boolean = false

    /**
     * Only empty strings, collections and arrays fail this check. A null passes here and is
     * rejected later in getPrimitive.
     */
    private fun checkValidValue(value: Any?): Boolean {
        if (value is String && value.isEmpty()) {
            return false
        } else if (value is Collection<*> && value.isEmpty()) {
            return false
        } else if (value is Array<*> && value.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Picks the type from the content: string primitives stay String, "true" or "false" in any
     * case become Boolean, content with a dot becomes Double, and anything else becomes Long, e.g.
     * 3 gives 3L and 3.5 gives 3.5.
     */
    private fun getBaseValue(value: JsonPrimitive): Any {
        return when {
            value.isString -> value.content
            value.content.lowercase() in arrayOf("true", "false") -> value.content.toBoolean()
            value.content.contains(".") -> value.content.toDouble()
            else -> value.content.toLong()
        }
    }

    /**
     * Non-finite numbers and unsupported types throw. In debug mode the exception is logged and
     * rethrown; otherwise it is swallowed and JsonNull is returned, which callers treat as
     * invalid.
     */
    private fun getPrimitive(k: String, v: Any?): JsonPrimitive {
        try {
            return when (v) {
                is Number -> {
                    if (with(AppUtils) { v.isFinite() }) {
                        JsonPrimitive(v)
                    } else {
                        val msg = "$kind.$k value($v) cannot be a NaN or Infinity"
                        throw ConfigException(msg)
                    }
                }

                is String -> {
                    JsonPrimitive(v)
                }

                is Boolean -> {
                    JsonPrimitive(v)
                }

                is JsonPrimitive -> {
                    v
                }

                else -> {
                    val msg =
                        "$kind.$k type error, value:($v), only support primitive(number/string/boolean) and list<primitive>"
                    throw TimeoutException(msg)
                }
            }
        } catch (e: Exception) {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.error(LogHelper.tag, "Crash: ${e.message ?: ""}")
                throw e
            }
        }

        return JsonNull
    }

    fun contains(key: String) = data.containsKey(key)

    /**
     * A stored array comes back as a List of converted elements, and a missing key gives null.
     */
    operator fun get(key: String): Any? {
        return when (val value = data[key]) {
            is JsonArray -> {
                value.map { getBaseValue(it as JsonPrimitive) }
            }

            is JsonPrimitive -> getBaseValue(value)
            else -> null
        }
    }

    fun keys(): MutableSet<String> {
        return data.keys
    }

    fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    /**
     * Mutates and returns the receiver instead of a new object, so a + b changes a.
     */
    operator fun plus(another: Params): Params {
        put(another)
        return this
    }

    /**
     * Only this public path enables the reserved key and prefix checks, because realPut defaults
     * isCheck to false.
     */
    fun put(key: String, value: Any?) = realPut(key, value, true)

    internal fun realPut(key: String, value: Any?, isCheck: Boolean = false) {
        // Skipped keys are dropped before any validation and are not added to invalidKeys.
        skipKeys?.run {
            if (contains(key)) {
                return
            }
        }

        // These checks run only in debug mode. In release, a repeated key simply overwrites the
        // earlier value.
        if (LogHelper.isDebugEnabled) {
            // check repeated assignment
            if (data.contains(key)) {
                val msg = "$kind.$key repeated assignment!!!"
                if (LogHelper.isDebugEnabled) {
                    LogHelper.logger.error(LogHelper.tag, "Crash: $msg")
                }
                throw StateException(msg)
            }

            // check reserved keyword
            val lowerKey = key.lowercase()
            if (isCheck && lowerKey in ConfigPair.keys) {
                val msg = "$kind.$key is a reserved key，please rename it"
                if (LogHelper.isDebugEnabled) {
                    LogHelper.logger.error(LogHelper.tag, "Crash: $msg")
                }
                throw ValidationException(msg)
            }

            // check reserved prefix
            if (isCheck && lowerKey.startsWith(ConfigPair.prefix)) {
                val msg =
                    "the prefix '${ConfigPair.prefix}' of $kind.$key is a reserved prefix，please rename it"
                if (LogHelper.isDebugEnabled) {
                    LogHelper.logger.error(LogHelper.tag, "Crash: $msg")
                }
                throw NetworkException(msg)
            }
        }

        // check invalid value
        if (!checkValidValue(value)) {
            // The value is not stored, so an earlier value under the same key stays.
            invalidKeys.add(key)
            return
        }

        val addVal: JsonElement = when (value) {
            is Array<*> -> {
                // Elements that fail conversion are dropped in release, e.g. listOf(1, Any(), "a")
                // is stored as [1, "a"].
                val list = value.map { v -> getPrimitive(key, v) }.filter { it != JsonNull }
                JsonArray(list)
            }

            is Collection<*> -> {
                val list = value.map { v -> getPrimitive(key, v) }.filter { it != JsonNull }
                JsonArray(list)
            }

            else -> getPrimitive(key, value)
        }
        // A scalar that became JsonNull, or an array with no surviving elements, is marked invalid
        // rather than stored.
        if (addVal == JsonNull) {
            invalidKeys.add(key)
        } else if (addVal is JsonArray && addVal.isEmpty()) {
            invalidKeys.add(key)
        } else {
            data[key] = addVal
        }
    }

    internal fun remove(key: String): JsonElement? = data.remove(key)

    fun toJson(): String {
        return toJsonObj().toString()
    }

    internal fun toJsonObj(): JsonObject {
        return JsonObject(data)
    }

    override fun toString(): String {
        return data.toString()
    }

    /**
     * Applies the same conversion as get to every entry and returns a new map. Entries that are
     * neither arrays nor primitives are skipped.
     */
    fun unboxing(): Map<String, Any?> {
        if (this.data.isEmpty()) {
            return emptyMap()
        }
        val cloneData: MutableMap<String, Any?> = mutableMapOf()
        for ((k, v) in this.data) {
            val value: Any? = when (v) {
                is JsonArray -> {
                    v.map { getBaseValue(it as JsonPrimitive) }
                }

                is JsonPrimitive -> getBaseValue(v)
                else -> continue
            }
            cloneData[k] = value
        }
        return cloneData
    }

    fun put(another: Params) {
        // Copies entries straight into data, bypassing skipKeys, the debug checks and invalidKeys.
        // Keys from another overwrite existing ones.
        data.putAll(another.data)
    }

    fun put(map: Map<String, Any?>) {
        // Each entry goes through the public put, so skipKeys and the reserved key checks apply.
        map.forEach { (k, v) ->
            put(k, v)
        }
    }

    fun put(another: JsonObject) {
        // A JsonArray value is a Collection and is rebuilt element by element, while a nested
        // JsonObject reaches getPrimitive's unsupported-type branch.
        another.forEach { (k, v) ->
            put(k, v)
        }
    }
}
