package com.talrotix.gpark.data.model.outfit

/**
 * 穿搭档点赞
 * feedId 穿搭档 Id
 * positive 点赞状态：True / 点赞，False / 取消点赞
 */
data class UgcDesignLikeRequest(
    val feedId: String,
    val positive: Boolean
)
