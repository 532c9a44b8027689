package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.model.Message

/** The messages a history query found, or why it failed. */
interface IResultListener {
    fun onSuccess(messages: List<Message>?)

    fun onError(msg: String?)
}
