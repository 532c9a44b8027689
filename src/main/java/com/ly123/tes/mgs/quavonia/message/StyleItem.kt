/*
 * Applies the listed style types to the text between startingPoint and endingPoint.
 */
package com.ly123.tes.mgs.quavonia.message

data class StyleItem constructor(
    val endingPoint: Int,
    val startingPoint: Int,
    val typeList: List<Type>?
)
