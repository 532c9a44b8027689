/*
 * One page of CreatorUgcGame items with paging fields; only offset is mutable.
 */
package com.talrotix.gpark.data.model.creator

data class RecommendKolUgcResult(
    val dataList: MutableList<CreatorUgcGame>?,
    val end: Boolean,
    val pageSize: Int,
    val total: Long,
    var offset: Int?
)
