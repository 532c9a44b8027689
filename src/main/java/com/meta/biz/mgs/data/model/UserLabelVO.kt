package com.meta.biz.mgs.data.model

/**
 * 好友标签信息
 * @param icon 标签icon
 * @param name 标签名称
 */
data class UserLabelVO(
    val name: String,
    val icon: String,
)
