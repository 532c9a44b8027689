/*
 * Serializable named AB test value, held as a JSON element, where valueType tells which primitive
 * type to read it as.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AbTestResult(
    val name: String,
    val value: JsonElement,
    val valueType: Int
) {
    /**
     * Codes stored in valueType.
     */
    companion object {
        const val VALUE_TYPE_STRING = 0
        const val VALUE_TYPE_INT = 1
        const val VALUE_TYPE_FLOAT = 2
        const val VALUE_TYPE_DOUBLE = 3
        const val VALUE_TYPE_BOOLEAN = 4
        const val VALUE_TYPE_LONG = 5
    }
}
