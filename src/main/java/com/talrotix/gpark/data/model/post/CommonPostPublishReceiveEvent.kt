package com.talrotix.gpark.data.model.post

/**
 * 发布接收结果事件
 */
class CommonPostPublishReceiveEvent(
    requestId: String?,
    method: String?,
    gameId: String?,
    processName: String?,
    val data: Any? = null,
    val code: Int = 200,
    val msg: String? = null
) : CommonPostPublishEvent(requestId, method, gameId, processName) {

}
