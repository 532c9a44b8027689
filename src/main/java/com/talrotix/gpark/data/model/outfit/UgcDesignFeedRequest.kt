/*
 * Paging request for the design feed; sortType holds one of the ORDER_ values below.
 */
package com.talrotix.gpark.data.model.outfit

/**
 * 获取穿搭档分页列表
 */
data class UgcDesignFeedRequest(
    val sortType: Int,
    val pageNumber: Int,
    val pageSize: Int,
){
    companion object{
        const val ORDER_DEFAULT = 0//默认
        const val ORDER_HOT = 1//热门
        const val ORDER_LATEST = 2//最新
    }
}
