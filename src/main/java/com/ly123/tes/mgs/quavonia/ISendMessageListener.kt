/*
 * Receives a sent Message's result: success with extra, or error codes plus extra.
 */
package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.model.Message

interface ISendMessageListener {

    fun onSuccess(message: Message, extra: String)

    fun onError(message: Message, errorCode: Int, msgCode: String, extra: String)
    
}
