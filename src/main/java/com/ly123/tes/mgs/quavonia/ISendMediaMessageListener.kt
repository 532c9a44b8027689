package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.model.Message

/** The progress and outcome of sending a picture. */
interface ISendMediaMessageListener {
    fun onProgress(message: Message?, progress: Int)

    fun onSuccess(message: Message)

    fun onError(message: Message?, errorCode: Int, desc: String?)
}
