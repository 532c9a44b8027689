package com.ly123.tes.mgs.quavonia

/** Receives the command messages (JSON) that arrive. */
interface ICommandMessageListener {
    fun onReceived(json: String?)
}
