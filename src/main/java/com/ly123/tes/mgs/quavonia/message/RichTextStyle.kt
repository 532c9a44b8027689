/*
 * Holds the list of styled ranges that make up rich text formatting.
 */
package com.ly123.tes.mgs.quavonia.message

data class RichTextStyle(
    val styleItemList: List<StyleItem>?
)
