package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.model.Message

/** The outcome of sending a message: the message as sent, or as it failed with the IM's code. */
interface ISendTextMessageListener {
    fun onSuccess(message: Message)

    fun onError(message: Message?, errorCode: Int, desc: String?)
}
