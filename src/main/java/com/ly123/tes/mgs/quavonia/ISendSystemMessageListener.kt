package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.model.Message

/** The outcome of sending a system message. */
interface ISendSystemMessageListener {
    fun onSuccess(message: Message)

    fun onError(errorCode: Int, desc: String?)
}
