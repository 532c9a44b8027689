package com.ly123.tes.mgs.quavonia.message

/**
 * mgs消息
 * @param content 消息或者json
 * @param mgsMessageExtra 额外内容
 * @param style 富文本类型
 */
data class MGSMessage(
    val content: String?,
    val mgsMessageExtra: MGSMessageExtra?,
    val style: RichTextStyle? = null,
)
