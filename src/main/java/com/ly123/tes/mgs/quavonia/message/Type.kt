/*
 * Pairs a style kind, such as one of the constants below, with its value.
 */
package com.ly123.tes.mgs.quavonia.message

data class Type constructor(
    val styleType: String?,
    val value: String?
) {
    companion object{
        const val TEXT_COLOR = "color"
        const val TEXT_BOLD = "bold"
        const val TEXT_UNDER_LINED = "underlined"
    }
}
