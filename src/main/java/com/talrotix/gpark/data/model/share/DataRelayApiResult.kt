/*
 * Relay API result that pairs a key and function id with DataRelayInfo and timing fields.
 */
package com.talrotix.gpark.data.model.share

data class DataRelayApiResult(
    val key: String,
    val funId: Int,
    val info: DataRelayInfo,
    val clickTime: Long,
    val acquired: Int,
    val validitySecond: Int, // 有效时间 单位 秒
)
