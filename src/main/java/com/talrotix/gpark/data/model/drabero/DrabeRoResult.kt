package com.talrotix.gpark.data.model.drabero

/**
 * Unlike DrabeRoList, total is a String here, and dataList may be null.
 */
data class DrabeRoResult(
    val total: String,
    val first: Boolean,
    val end: Boolean,
    val dataList: List<GameAppraiseData>?
)
