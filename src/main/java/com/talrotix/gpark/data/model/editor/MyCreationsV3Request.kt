/*
 * Carries query parameters for a creations listing, including separate pgc and ugc since ids.
 */
package com.talrotix.gpark.data.model.editor

data class MyCreationsV3Request(
    val orderId: String?,
    val userUuid: String?,
    val gameType: Int?,
    val orderType: Int,
    val mixedQuery: Boolean,
    val pgcSinceId: String?,
    val ugcSinceId: String?
) {
    /**
     * These are candidate values for orderType, though the field itself accepts any Int.
     */
    companion object {
        const val ORDER_TYPE_TIME = 1  // 按照时间排序
        const val ORDER_TYPE_PV = 2    // 按照浏览量排序
    }
}
