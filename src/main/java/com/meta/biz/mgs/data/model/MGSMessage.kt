/*
 * One chat message: nullable text, nullable extra data and a rich-text style that defaults to
 * null.
 */
package com.meta.biz.mgs.data.model

data class MGSMessage(
    val content: String?,
    val mgsMessageExtra: MGSMessageExtra?,
    val style: RichTextStyle? = null
)
