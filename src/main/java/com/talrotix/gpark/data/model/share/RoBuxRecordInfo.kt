/*
 * Models one reward round's status code, optional countdown and bubble tip, with total duration
 * defaulting to 24 * 60 * 60.
 */
package com.talrotix.gpark.data.model.share

data class RoBuxRecordInfo(
    val roundCountDown: Long? = null,
    val status: Int,
    val roundTotalDuration: Long = 24 * 60 * 60,
    val bubbleTips: String? = null,
) {

    companion object {
        val NOT_STATED = 0  // 未开始
        val COMPELET = 1 // 已完成
        val ENDED = 2 // 已结束
        val PROGRESS = 3  // 进行中
    }
}
