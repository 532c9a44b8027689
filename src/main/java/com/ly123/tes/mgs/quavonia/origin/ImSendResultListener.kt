package com.ly123.tes.mgs.quavonia.origin

/**
 * im  消息发送回调
 */
interface ImSendResultListener {

    /** className and functionName name the IM call that answered (as V2TIMSendCallback, onSuccess). */
    fun onSuccess(message: Any?, className: String, functionName: String)

    /**
     * Unlike onSuccess, failures also carry the IM's errorCode and errorMessage.
     */
    fun onError(
        message: Any?,
        errorCode: Int,
        errorMessage: String?,
        className: String,
        functionName: String
    )
}
