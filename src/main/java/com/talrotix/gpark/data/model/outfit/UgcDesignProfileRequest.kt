package com.talrotix.gpark.data.model.outfit

/**
 * PersonalPageUgc 穿搭档
 * targetUuid 目标用户 UUID
 * tag 查询类型
 * pageNumber 第几页
 * pageSize 单页数量
 */
data class UgcDesignProfileRequest(
    val targetUuid: String,
    val tag: Int,
    val pageNumber: Int,
    val pageSize: Int
)
