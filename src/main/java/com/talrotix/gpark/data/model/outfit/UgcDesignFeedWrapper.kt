package com.talrotix.gpark.data.model.outfit

/**
 * 穿搭档数据包装
 */
data class UgcDesignFeedWrapper(
    val feeds: List<UgcDesignFeed>?,
    val flag: Boolean = false
)
