package com.talrotix.gpark.data.model.outfit

/**
 * 穿搭档分页列表响应
 */
data class UgcDesignFeedResponse(
    val cacheKey: String?,
    val isLastPage: Boolean,
    val pageNumber: Int,
    val pageSize: Int,
    val totalCount: Int,
    val data: List<UgcDesignFeed>?,
)
