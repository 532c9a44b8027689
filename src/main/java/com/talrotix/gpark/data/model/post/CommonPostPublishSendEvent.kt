/*
 * Publish request whose sendBack answers it by posting a receive event on CpEventBus that copies
 * requestId, method, gameId and processName.
 */
package com.talrotix.gpark.data.model.post

import elvotec.CpEventBus

/**
 * 发布请求事件
 */
class CommonPostPublishSendEvent(
    requestId: String?,
    method: String?,
    gameId: String?,
    processName: String?,
    val data: Any? = null,
) : CommonPostPublishEvent(requestId, method, gameId, processName) {

    /**
     * The defaults match the receive event's own defaults: code 200, with no data and no message.
     */
    fun sendBack(data: Any? = null, code: Int = 200, msg: String? = null) {
        CpEventBus.post(
            CommonPostPublishReceiveEvent(
                requestId = requestId,
                method = method,
                gameId = gameId,
                processName = processName,
                data = data,
                code = code,
                msg = msg
            )
        )
    }

}
