/*
 * Pairs a nullable style type with a nullable value; constants name bold, color and underlined.
 */
package com.meta.biz.mgs.data.model

data class Type(
    val styleType: String?,
    val value: String?
) {
    companion object{
        const val TEXT_BOLD = "bold"
        const val TEXT_COLOR = "color"
        const val TEXT_UNDER_LINED = "underlined"
    }
}
