package params

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * One value of an event's common params, in the form the config server sends them
 * (Config.kind_common_params).
 */
typealias KindCommonParams = JsonElement

object ParamValues {
    fun ofNumber(value: Number): KindCommonParams = JsonPrimitive(value)

    fun ofString(value: String): KindCommonParams = JsonPrimitive(value)
}

fun Number.toParam(): KindCommonParams = JsonPrimitive(this)
