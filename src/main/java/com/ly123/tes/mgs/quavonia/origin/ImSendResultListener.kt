package com.ly123.tes.mgs.quavonia.origin

/**
 * im  消息发送回调
 */
interface ImSendResultListener {

    fun onSuccess(message: Any?, receiveId: String?, conversationType: String?)

    /**
     * Unlike onSuccess, failures also carry an errorCode and a uniqueString.
     */
    fun onError(
        message: Any?,
        errorCode: Int,
        receiveId: String?,
        conversationType: String?,
        uniqueString: String?
    )
}
