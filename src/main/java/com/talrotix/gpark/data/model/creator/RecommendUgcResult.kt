/*
 * Same paging shape as RecommendKolUgcResult, but holds LabelCreatorUgcGame items.
 */
package com.talrotix.gpark.data.model.creator

data class RecommendUgcResult(
    val dataList: MutableList<LabelCreatorUgcGame>?,
    val end: Boolean,
    val pageSize: Int,
    val total: Long,
    var offset :Int?
)
