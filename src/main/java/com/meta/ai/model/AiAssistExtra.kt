/*
 * Optional tips and games, both defaulting to null; toString prints them under the label Extra.
 */
package com.meta.ai.model

data class AiAssistExtra(
    val tips: String? = null,
    val games: List<Any>? = null
) {
    override fun toString(): String = "Extra(tips=$tips, games=$games)"
}
