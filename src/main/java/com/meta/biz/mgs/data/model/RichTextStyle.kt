/*
 * Holds an optional list of styled spans for rich text.
 */
package com.meta.biz.mgs.data.model

data class RichTextStyle(
    val styleItemList: List<StyleItem>?
)
