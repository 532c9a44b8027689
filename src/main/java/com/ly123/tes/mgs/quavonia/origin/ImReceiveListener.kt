/*
 * Receives incoming IM messages as Any, with nullable className and functionName strings.
 */
package com.ly123.tes.mgs.quavonia.origin

/**
 * im 消息接收监听
 */
interface ImReceiveListener {

    fun onReceivedMewMessage(
        message: Any?,
        className: String?,
        functionName: String?
    )
}
