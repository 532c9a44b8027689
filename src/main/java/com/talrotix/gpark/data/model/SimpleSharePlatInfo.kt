package com.talrotix.gpark.data.model

/**
 * 极简系统分享的数据类
 */
data class SimpleSharePlatInfo(
    val discord: String? = null,
    val tiktok: String? = null,
    val twitter: String? = null,
    val youtube: String? = null
)
