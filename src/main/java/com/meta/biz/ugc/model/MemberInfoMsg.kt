/*
 * Reply carrying membership type, status, level, start and end times and keyNum as raw numbers.
 * Like RechargeResultMgs, it returns true from useMessageChannel, unlike the other replies here.
 */
package com.meta.biz.ugc.model

class MemberInfoMsg(
    val type: Int,
    val status: Int,
    val level: Int,
    val startTime: Long,
    val endTime: Long,
    val keyNum: Int
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["type"] = type
        data["status"] = status
        data["level"] = level
        data["startTime"] = startTime
        data["endTime"] = endTime
        data["keyNum"] = keyNum
    }

    override fun useMessageChannel(): Boolean {
        return true
    }
}
