package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.Message

/**
 * @param left 离线消息剩余数量
 * @param offline 是否是离线消息
 */
data class ImMessageEvent(
    val message: Message,
    val left: Int,
    val hasPackage: Boolean,
    val offline: Boolean
)
