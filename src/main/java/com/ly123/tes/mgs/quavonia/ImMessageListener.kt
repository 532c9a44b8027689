package com.ly123.tes.mgs.quavonia

import com.ly123.tes.mgs.quavonia.message.ImMessageEvent

/** Receives each message that arrives. */
interface ImMessageListener {
    fun onReceived(event: ImMessageEvent)
}
