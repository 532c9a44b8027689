/*
 * One styled span: ending and starting points, plus optional style Types.
 */
package com.meta.biz.mgs.data.model

data class StyleItem(
    val endingPoint: Int,
    val startingPoint: Int,
    val typeList: List<Type>?
)
